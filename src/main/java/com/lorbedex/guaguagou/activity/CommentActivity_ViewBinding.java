/*
 * Binds the comment screen's single list view into the activity after the base binding has bound
 * the title views, and clears in reverse order: its own field first, then the base. The list has
 * no click handling, so this class keeps no view for listener removal.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class CommentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.commentRecycle = Utils.findRequiredViewAsType(source, R.id.comment_recycle, "field 'commentRecycle'", LD_EmptyRecycleView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecycle = null;

    super.unbind();
  }
}
