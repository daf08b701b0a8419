/*
 * Looks up the news list's recycler view, empty-state layout and refresh layout in the activity's
 * view tree and stores them on the activity, then clears them again on unbind. The base title
 * binding is set up first and released last.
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

public class NewsListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set; a
    // missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.newslistData = Utils.findRequiredViewAsType(source, R.id.newslist_data, "field 'newslistData'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newslistData = null;
    target.emptyview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
