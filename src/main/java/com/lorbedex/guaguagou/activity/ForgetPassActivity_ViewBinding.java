/*
 * Wires a ForgetPassActivity's views to its fields with ButterKnife's Utils lookups, and sends
 * taps on the get-pin text and the submit text to the activity's single onClick, which tells them
 * apart by view id. The constructor must run on the UI thread after the content view exists.
 * unbind reverses every step and may be called only once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class ForgetPassActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held so unbind can null the activity's fields; unbind sets it to null, which also marks the
   * binding as spent.
   */
  private ForgetPassActivity target;

  /**
   * The two click targets are kept apart from the typed fields so unbind can detach their
   * listeners after the activity's fields are cleared.
   */
  private View forgetpassTvgetpinView;
  private View forgetpassTvforgetpassView;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // The one-argument form searches the window's decor view, so it works only once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    // The base binding handles the title bar's views first; this class adds only the screen's own
    // views.
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.forgetpassRltop = Utils.findRequiredViewAsType(source, R.id.forgetpass_rltop, "field 'forgetpassRltop'", RelativeLayout.class);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.forgetpass_tvgetpin, "field 'forgetpassTvgetpin' and method 'onClick'");
    target.forgetpassTvgetpin = Utils.castView(view, R.id.forgetpass_tvgetpin, "field 'forgetpassTvgetpin'", TextView.class);
    forgetpassTvgetpinView = view;
    // The debouncing listener drops a tap that lands before the previous click has been processed,
    // so a rapid repeat does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.forgetpassEtPhone = Utils.findRequiredViewAsType(source, R.id.forgetpass_etPhone, "field 'forgetpassEtPhone'", EditText.class);
    target.forgetpassEtPin = Utils.findRequiredViewAsType(source, R.id.forgetpass_etPin, "field 'forgetpassEtPin'", EditText.class);
    target.forgetpassEtPass = Utils.findRequiredViewAsType(source, R.id.forgetpass_etPass, "field 'forgetpassEtPass'", EditText.class);
    target.forgetpassEtPassAgain = Utils.findRequiredViewAsType(source, R.id.forgetpass_etPassAgain, "field 'forgetpassEtPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpass_tvforgetpass, "field 'forgetpassTvforgetpass' and method 'onClick'");
    target.forgetpassTvforgetpass = Utils.castView(view, R.id.forgetpass_tvforgetpass, "field 'forgetpassTvforgetpass'", TextView.class);
    forgetpassTvforgetpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second unbind fails here instead of nulling an already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.forgetpassRltop = null;
    target.forgetpassTvgetpin = null;
    target.forgetpassEtPhone = null;
    target.forgetpassEtPin = null;
    target.forgetpassEtPass = null;
    target.forgetpassEtPassAgain = null;
    target.forgetpassTvforgetpass = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by the
    // views.
    forgetpassTvgetpinView.setOnClickListener(null);
    forgetpassTvgetpinView = null;
    forgetpassTvforgetpassView.setOnClickListener(null);
    forgetpassTvforgetpassView = null;

    // Base cleanup runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
