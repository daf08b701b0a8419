/*
 * Binds MiaoShaActivity's two lists, empty view and empty title to their views under a root and
 * clears them on unbind. Construction runs the parent binding first, then does four id lookups
 * that each throw if the view is missing or of a different type. unbind nulls these four fields,
 * then calls the parent's unbind, and may be called only once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class MiaoShaActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MiaoShaActivity target;

  @UiThread
  public MiaoShaActivity_ViewBinding(MiaoShaActivity target) {
    // The window's decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiaoShaActivity_ViewBinding(MiaoShaActivity target, View source) {
    super(target, source);

    this.target = target;

    target.timeRecycle = Utils.findRequiredViewAsType(source, R.id.miaosha_timeRecycle, "field 'timeRecycle'", RecyclerView.class);
    // proRecycle must be an LD_EmptyRecycleView in the layout, not a plain RecyclerView, because
    // the activity calls setEmptyView on it.
    target.proRecycle = Utils.findRequiredViewAsType(source, R.id.miaosha_proRecycle, "field 'proRecycle'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MiaoShaActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRecycle = null;
    target.proRecycle = null;
    target.emptyview = null;
    target.emptyTitle = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
