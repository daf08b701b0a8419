/*
 * Binds PersonChangePhoneActivity's code button and its phone and code inputs, after the base
 * class binds the title views. Clicks on the code button reach the activity's onClick through a
 * debounced listener. unbind may run once: it clears the fields and that listener, then releases
 * the base bindings.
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

public class PersonChangePhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonChangePhoneActivity target;

  /**
   * Kept so that unbind can remove the listener after the activity's field has been nulled.
   */
  private View registerTvgetpinView;

  @UiThread
  public PersonChangePhoneActivity_ViewBinding(PersonChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonChangePhoneActivity_ViewBinding(final PersonChangePhoneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.register_tvgetpin, "field 'registerTvgetpin' and method 'onClick'");
    target.registerTvgetpin = Utils.castView(view, R.id.register_tvgetpin, "field 'registerTvgetpin'", TextView.class);
    registerTvgetpinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs are bound without listeners; the activity reads their text when it validates
    // and submits.
    target.registerEtPhone = Utils.findRequiredViewAsType(source, R.id.register_etPhone, "field 'registerEtPhone'", EditText.class);
    target.registerEtPin = Utils.findRequiredViewAsType(source, R.id.register_etPin, "field 'registerEtPin'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTvgetpin = null;
    target.registerEtPhone = null;
    target.registerEtPin = null;

    // Removing the listener drops the reference to the activity that the view holds through it.
    registerTvgetpinView.setOnClickListener(null);
    registerTvgetpinView = null;

    super.unbind();
  }
}
