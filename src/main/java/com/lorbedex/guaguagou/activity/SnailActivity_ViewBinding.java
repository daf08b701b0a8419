/*
 * Looks up SnailActivity's list, empty view and refresh layout in a view tree after the base title
 * bindings are done, and unbind clears them again. The one-argument constructor searches the
 * activity's decor view.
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

public class SnailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SnailActivity target;

  @UiThread
  public SnailActivity_ViewBinding(SnailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnailActivity_ViewBinding(SnailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.orderlistList = Utils.findRequiredViewAsType(source, R.id.orderlist_list, "field 'orderlistList'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SnailActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderlistList = null;
    target.emptyview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
