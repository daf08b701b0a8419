/*
 * Binds VoteListActivity's LD_EmptyRecycleView, the SmartRefreshLayout and the emptyview
 * RelativeLayout from the layout. unbind clears them after the subclass fields and before the base
 * fields.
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

public class VoteListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VoteListActivity target;

  @UiThread
  public VoteListActivity_ViewBinding(VoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteListActivity_ViewBinding(VoteListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of a different class throws
    // IllegalStateException while binding.
    target.votelistData = Utils.findRequiredViewAsType(source, R.id.votelist_data, "field 'votelistData'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VoteListActivity target = this.target;
    // Binding can be released once; the target is cleared before the fields, so a repeat call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.votelistData = null;
    target.refreshLayout = null;
    target.emptyview = null;

    super.unbind();
  }
}
