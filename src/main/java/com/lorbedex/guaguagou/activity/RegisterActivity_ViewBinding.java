/*
 * Wires RegisterActivity to its layout by filling the form, button, checkbox-row and image fields.
 * It also routes clicks on the code button, register button, agreement row and info link to
 * target.onClick. Clickable views are kept in private fields so unbind can detach their listeners,
 * and each lookup fails at once if the id is absent or the view has another type. unbind nulls the
 * activity's fields, removes the four listeners and then lets the base binding clean up; it may
 * run only once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RegisterActivity target;

  /**
   * Held so unbind can still reach this view to remove its listener after the activity's field has
   * been nulled.
   */
  private View registerTvgetpinView;

  private View registerTvregisterView;

  private View registerLlChkView;

  private View registerInfoView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup and cast are split because the same view is needed twice, as the typed field and
    // as the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.register_tvgetpin, "field 'registerTvgetpin' and method 'onClick'");
    target.registerTvgetpin = Utils.castView(view, R.id.register_tvgetpin, "field 'registerTvgetpin'", TextView.class);
    registerTvgetpinView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable step runs on
    // the next main-thread post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerEtPhone = Utils.findRequiredViewAsType(source, R.id.register_etPhone, "field 'registerEtPhone'", EditText.class);
    target.registerEtPin = Utils.findRequiredViewAsType(source, R.id.register_etPin, "field 'registerEtPin'", EditText.class);
    target.registerEtPass = Utils.findRequiredViewAsType(source, R.id.register_etPass, "field 'registerEtPass'", EditText.class);
    target.registerEtPassAgain = Utils.findRequiredViewAsType(source, R.id.register_etPassAgain, "field 'registerEtPassAgain'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_parentcode, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tvregister, "field 'registerTvregister' and method 'onClick'");
    target.registerTvregister = Utils.castView(view, R.id.register_tvregister, "field 'registerTvregister'", TextView.class);
    registerTvregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ll_chk, "field 'registerLlChk' and method 'onClick'");
    target.registerLlChk = Utils.castView(view, R.id.register_ll_chk, "field 'registerLlChk'", LinearLayout.class);
    registerLlChkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerImg = Utils.findRequiredViewAsType(source, R.id.register_img, "field 'registerImg'", ImageView.class);
    // register_info has no field, only a click handler, so it is looked up without a cast and kept
    // only for unbind.
    view = Utils.findRequiredView(source, R.id.register_info, "method 'onClick'");
    registerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTvgetpin = null;
    target.registerEtPhone = null;
    target.registerEtPin = null;
    target.registerEtPass = null;
    target.registerEtPassAgain = null;
    target.registerCode = null;
    target.registerTvregister = null;
    target.registerLlChk = null;
    target.registerImg = null;

    // Listeners are detached because each one captures the activity as target; left in place, the
    // views would keep it referenced.
    registerTvgetpinView.setOnClickListener(null);
    registerTvgetpinView = null;
    registerTvregisterView.setOnClickListener(null);
    registerTvregisterView = null;
    registerLlChkView.setOnClickListener(null);
    registerLlChkView = null;
    registerInfoView.setOnClickListener(null);
    registerInfoView = null;

    // The base binding is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
