/*
 * Connects MyCouponFragment's two view fields to the views with matching ids in its layout, and
 * clears them again on unbind. If either view is missing or of another type, the constructor fails
 * through the library's lookup. unbind works once only; a second call throws because target has
 * already been cleared.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  @UiThread
  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.couponRecycle = Utils.findRequiredViewAsType(source, R.id.coupon_recycle, "field 'couponRecycle'", LD_EmptyRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyview = null;
    target.couponRecycle = null;
  }
}
