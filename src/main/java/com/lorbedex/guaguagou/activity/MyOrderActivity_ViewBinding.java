/*
 * Binds MyOrderActivity's tab strip and view pager from its layout on top of the base title
 * bindings, and nulls both in unbind so the activity holds no view after teardown.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class MyOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails at bind time.
    target.myorderTabs = Utils.findRequiredViewAsType(source, R.id.myorder_tabs, "field 'myorderTabs'", TabLayout.class);
    target.myorderViewPager = Utils.findRequiredViewAsType(source, R.id.myorder_viewPager, "field 'myorderViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above.
    this.target = null;

    target.myorderTabs = null;
    target.myorderViewPager = null;

    super.unbind();
  }
}
