/*
 * Binds IntegrationMallActivity's grid, refresh layout and empty view by resource id after the
 * base class binds its own views, and clears them again on unbind. The one-argument constructor
 * searches the window's decor view. Each required lookup throws if the id is missing or the view
 * has another type.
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

public class IntegrationMallActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private IntegrationMallActivity target;

  @UiThread
  public IntegrationMallActivity_ViewBinding(IntegrationMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrationMallActivity_ViewBinding(IntegrationMallActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntegrationMallActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.emptyview = null;

    // Base views are released last, after this class's own fields.
    super.unbind();
  }
}
