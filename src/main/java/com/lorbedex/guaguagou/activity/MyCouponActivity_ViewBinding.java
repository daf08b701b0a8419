/*
 * Binds MyCouponActivity's tab strip and view pager to their views under a root and releases them
 * on unbind. Construction runs the parent binding, then looks up both ids, each lookup throwing if
 * the view is absent or of a different type. unbind may run once; it clears both fields and then
 * calls the parent's unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class MyCouponActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MyCouponActivity target;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mycouponTabs = Utils.findRequiredViewAsType(source, R.id.mycoupon_tabs, "field 'mycouponTabs'", TabLayout.class);
    target.mycouponViewPager = Utils.findRequiredViewAsType(source, R.id.mycoupon_viewPager, "field 'mycouponViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycouponTabs = null;
    target.mycouponViewPager = null;

    // Parent fields are released after this class's own.
    super.unbind();
  }
}
