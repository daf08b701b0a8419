/*
 * Binds CommissionFragment's views with Butter Knife: the constructor finds the list, the empty
 * view and the refresh layout in the inflated layout and stores them in the fragment's fields, and
 * unbind sets those fields back to null. The constructor needs the UI thread and a layout that
 * contains every id, or the lookup throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommissionFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; unbind sets it to null to mark the binding as
   * cleared.
   */
  private CommissionFragment target;

  @UiThread
  public CommissionFragment_ViewBinding(CommissionFragment target, View source) {
    this.target = target;

    target.commissionRecycle = Utils.findRequiredViewAsType(source, R.id.orderlist_list, "field 'commissionRecycle'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragment target = this.target;
    // A second call finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commissionRecycle = null;
    target.emptyview = null;
    target.refreshLayout = null;
  }
}
