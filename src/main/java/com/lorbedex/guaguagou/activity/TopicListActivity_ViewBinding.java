/*
 * Binds TopicListActivity's RecyclerView, its SmartRefreshLayout and an empty-state view from the
 * layout, on top of the base title bindings, and drops all three on unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TopicListActivity target;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // The decor view of the window serves as the search root, so this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.showRecylerView = Utils.findRequiredViewAsType(source, R.id.show_recylerView, "field 'showRecylerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Unlike the others, this one is fetched as a plain View with no type check; only its presence
    // is required.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showRecylerView = null;
    target.refreshLayout = null;
    target.emptyView = null;

    super.unbind();
  }
}
