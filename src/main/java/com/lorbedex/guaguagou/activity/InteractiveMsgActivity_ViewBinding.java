/*
 * Binds InteractiveMsgActivity's two view fields to views found under a root view and clears them
 * again on unbind. Construction runs the parent binding first, then looks up each view by id; the
 * lookup throws if a view is missing or has the wrong type. unbind clears this binding's own
 * fields before handing off to the parent's unbind, and may be called only once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class InteractiveMsgActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private InteractiveMsgActivity target;

  @UiThread
  public InteractiveMsgActivity_ViewBinding(InteractiveMsgActivity target) {
    // With only an activity given, the search root is the window's decor view, so every view in
    // the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractiveMsgActivity_ViewBinding(InteractiveMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.interactivemsgList = Utils.findRequiredViewAsType(source, R.id.interactivemsg_list, "field 'interactivemsgList'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InteractiveMsgActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interactivemsgList = null;
    target.emptyview = null;

    // The parent's fields are released last, after this class's own fields.
    super.unbind();
  }
}
