/*
 * Binds AgencyPerformanceActivity's three view fields to views found by id and clears them on
 * unbind. The one-argument constructor searches the window's decor view. The superclass binds the
 * base title views first and clears them last.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AgencyPerformanceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AgencyPerformanceActivity target;

  @UiThread
  public AgencyPerformanceActivity_ViewBinding(AgencyPerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyPerformanceActivity_ViewBinding(AgencyPerformanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.agencyAmount = Utils.findRequiredViewAsType(source, R.id.agencyperformance_value, "field 'agencyAmount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.withdrawdetailRvDataList = Utils.findRequiredViewAsType(source, R.id.agencyperformance_recycle, "field 'withdrawdetailRvDataList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AgencyPerformanceActivity target = this.target;
    // unbind may run only once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agencyAmount = null;
    target.refreshLayout = null;
    target.withdrawdetailRvDataList = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
