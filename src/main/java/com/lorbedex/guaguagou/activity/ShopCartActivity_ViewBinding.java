/*
 * Finds the shopping cart's frame layout and stores it on the activity; unbind rejects a second
 * call and nulls the field. This binding implements Unbinder directly, so there is no base title
 * binding to chain to.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    this.target = target;

    target.shopcartFrame = Utils.findRequiredViewAsType(source, R.id.shopcart_frame, "field 'shopcartFrame'", FrameLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopcartFrame = null;
  }
}
