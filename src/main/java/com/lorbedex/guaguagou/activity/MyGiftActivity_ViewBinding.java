/*
 * Binds MyGiftActivity's list and empty view to their views under a root and clears them on
 * unbind. Construction runs the parent binding, then looks up both ids, each lookup throwing if a
 * view is missing or of the wrong type. unbind may be called once and releases these fields before
 * the parent's.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class MyGiftActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MyGiftActivity target;

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    // The window's decor view is the default root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftActivity_ViewBinding(MyGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    // The list must be an LD_EmptyRecycleView in the layout because the activity attaches an empty
    // view to it.
    target.mygiftRecycle = Utils.findRequiredViewAsType(source, R.id.mygift_recycle, "field 'mygiftRecycle'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyGiftActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mygiftRecycle = null;
    target.emptyview = null;

    super.unbind();
  }
}
