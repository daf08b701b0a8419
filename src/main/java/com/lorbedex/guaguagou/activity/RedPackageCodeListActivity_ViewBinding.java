/*
 * Connects RedPackageCodeListActivity's three view fields to views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. The
 * two-argument one takes any root, lets the base binding handle its own fields first, then looks
 * up each id, failing if a view is missing or of the wrong type. unbind may be called only once.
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

public class RedPackageCodeListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RedPackageCodeListActivity target;

  @UiThread
  public RedPackageCodeListActivity_ViewBinding(RedPackageCodeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackageCodeListActivity_ViewBinding(RedPackageCodeListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.newslistData = Utils.findRequiredViewAsType(source, R.id.newslist_data, "field 'newslistData'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RedPackageCodeListActivity target = this.target;
    // target is cleared on the first unbind, so this guard turns any second call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newslistData = null;
    target.emptyview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
