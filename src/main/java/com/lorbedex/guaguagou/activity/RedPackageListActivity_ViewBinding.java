/*
 * Connects RedPackageListActivity's tab layout and view pager fields to its layout, and releases
 * them on unbind. Each lookup fails if the id is absent or the view has another type, and unbind
 * clears target first so that a repeated call throws.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class RedPackageListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RedPackageListActivity target;

  @UiThread
  public RedPackageListActivity_ViewBinding(RedPackageListActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageListActivity_ViewBinding(RedPackageListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.myorderTabs = Utils.findRequiredViewAsType(source, R.id.myorder_tabs, "field 'myorderTabs'", TabLayout.class);
    target.redpackageViewPager = Utils.findRequiredViewAsType(source, R.id.redpackage_viewPager, "field 'redpackageViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RedPackageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myorderTabs = null;
    target.redpackageViewPager = null;

    super.unbind();
  }
}
