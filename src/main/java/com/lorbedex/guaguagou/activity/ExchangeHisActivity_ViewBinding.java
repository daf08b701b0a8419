/*
 * Finds ExchangeHisActivity's recycler, refresh layout and empty view by id in the given view tree
 * after the base class has bound its own views. Each lookup is required and typed, and unbind sets
 * the three fields back to null before the base class unbinds.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExchangeHisActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ExchangeHisActivity target;

  @UiThread
  public ExchangeHisActivity_ViewBinding(ExchangeHisActivity target) {
    // With no source view given, the window's decor view is searched for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeHisActivity_ViewBinding(ExchangeHisActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerExchange = Utils.findRequiredViewAsType(source, R.id.recycler_exchange, "field 'recyclerExchange'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExchangeHisActivity target = this.target;
    // A binding can be cleared only once; calling unbind again throws because target was already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerExchange = null;
    target.refreshLayout = null;
    target.emptyview = null;

    super.unbind();
  }
}
