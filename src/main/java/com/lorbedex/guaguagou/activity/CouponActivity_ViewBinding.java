/*
 * Finds the coupon screen's four required views in a view tree and stores them in the activity's
 * fields, after the base title binding has bound its own views. Unbinding clears them again.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * This stays non-null while the views are bound. unbind nulls it, so a second unbind throws.
   */
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    // The base binding runs first, and this class then adds the coupon-specific fields.
    super(target, source);
    this.target = target;

    target.couponNoUse = Utils.findRequiredViewAsType(source, R.id.coupon_noUse, "field 'couponNoUse'", TextView.class);
    target.couponRecycle = Utils.findRequiredViewAsType(source, R.id.coupon_recycle, "field 'couponRecycle'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponNoUse = null;
    target.couponRecycle = null;
    target.emptyview = null;
    target.refreshLayout = null;

    // The base class clears its own views last, after this class's fields are released.
    super.unbind();
  }
}
