/*
 * Assigns CommissionActivity's tab strip and pager from their layout IDs after the base class has
 * bound its own views, and clears both again on unbind. Calling unbind a second time throws
 * IllegalStateException, because the first call nulls target.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class CommissionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CommissionActivity target;

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    // The one-argument form looks the views up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commissionTabs = Utils.findRequiredViewAsType(source, R.id.commission_tabs, "field 'commissionTabs'", TabLayout.class);
    target.commissionViewPager = Utils.findRequiredViewAsType(source, R.id.commission_viewPager, "field 'commissionViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commissionTabs = null;
    target.commissionViewPager = null;

    super.unbind();
  }
}
