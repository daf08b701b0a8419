/*
 * Binds NearByActivity's RecyclerView list and the SmartRefreshLayout around it, after the shared
 * title bindings made by the superclass, and clears them on unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearByActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private NearByActivity target;

  @UiThread
  public NearByActivity_ViewBinding(NearByActivity target) {
    // Convenience form: looks the views up in the window's decor view, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByActivity_ViewBinding(NearByActivity target, View source) {
    super(target, source);

    this.target = target;

    target.nearbyList = Utils.findRequiredViewAsType(source, R.id.nearby_list, "field 'nearbyList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearByActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before super.unbind, so subclass views go first and base views last.
    target.nearbyList = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
