/*
 * Binds WithdrawDetailFragment's list, refresh layout and empty view with Butter Knife and clears
 * them again in unbind. The constructor must run on the UI thread after the layout is inflated,
 * and unbind is allowed only once.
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

public class WithdrawDetailFragment_ViewBinding implements Unbinder {
  /**
   * Reference to the bound fragment; unbind sets it to null so a later call can detect the cleared
   * state.
   */
  private WithdrawDetailFragment target;

  @UiThread
  public WithdrawDetailFragment_ViewBinding(WithdrawDetailFragment target, View source) {
    this.target = target;

    target.orderlistList = Utils.findRequiredViewAsType(source, R.id.orderlist_list, "field 'orderlistList'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailFragment target = this.target;
    // A repeated unbind throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderlistList = null;
    target.refreshLayout = null;
    target.emptyview = null;
  }
}
