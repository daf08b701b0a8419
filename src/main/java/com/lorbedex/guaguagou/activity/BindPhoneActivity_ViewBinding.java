/*
 * Binds the phone-binding form into the activity: the phone, pin and password inputs, plus two
 * clickable text views for getting a pin and for binding, which both report to its onClick. The
 * constructor fills the fields in layout order and keeps the two clickable views in fields of its
 * own. Unbind nulls the activity's fields, removes both listeners, and then lets the base binding
 * clear the title views.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BindPhoneActivity target;

  private View bindphoneTvgetpinView;
  private View bindphoneBindView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    // Stored so that unbind can check it; a null target there means unbind has already run.
    this.target = target;

    View view;
    target.bindphoneHone = Utils.findRequiredViewAsType(source, R.id.bindphone_hone, "field 'bindphoneHone'", EditText.class);
    // The view is looked up once as a plain View, cast for the field, and reused for the listener,
    // so both refer to the same object.
    view = Utils.findRequiredView(source, R.id.bindphone_tvgetpin, "field 'bindphoneTvgetpin' and method 'onClick'");
    target.bindphoneTvgetpin = Utils.castView(view, R.id.bindphone_tvgetpin, "field 'bindphoneTvgetpin'", TextView.class);
    bindphoneTvgetpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bindphoneEtPin = Utils.findRequiredViewAsType(source, R.id.bindphone_etPin, "field 'bindphoneEtPin'", EditText.class);
    target.bindphonePass = Utils.findRequiredViewAsType(source, R.id.bindphone_pass, "field 'bindphonePass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindphone_bind, "field 'bindphoneBind' and method 'onClick'");
    target.bindphoneBind = Utils.castView(view, R.id.bindphone_bind, "field 'bindphoneBind'", TextView.class);
    bindphoneBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindphoneHone = null;
    target.bindphoneTvgetpin = null;
    target.bindphoneEtPin = null;
    target.bindphonePass = null;
    target.bindphoneBind = null;

    // Listeners are removed in a different order from the one they were set in; each view is
    // handled on its own, so the order has no effect.
    bindphoneBindView.setOnClickListener(null);
    bindphoneBindView = null;
    bindphoneTvgetpinView.setOnClickListener(null);
    bindphoneTvgetpinView = null;

    super.unbind();
  }
}
