/*
 * Connects VoteDetailActivity's annotated fields to views in its layout, routes taps on the vote
 * button to its onClick, and undoes both in unbind. Both constructors are marked to run on the UI
 * thread, and unbind may be called only once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class VoteDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VoteDetailActivity target;

  private View votedetailVoteView;

  @UiThread
  public VoteDetailActivity_ViewBinding(VoteDetailActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.votedetailImage = Utils.findRequiredViewAsType(source, R.id.votedetail_image, "field 'votedetailImage'", ImageView.class);
    target.votedetailContent = Utils.findRequiredViewAsType(source, R.id.votedetail_content, "field 'votedetailContent'", TextView.class);
    target.votedetailList = Utils.findRequiredViewAsType(source, R.id.votedetail_list, "field 'votedetailList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.votedetail_vote, "field 'votedetailVote' and method 'onClick'");
    target.votedetailVote = Utils.castView(view, R.id.votedetail_vote, "field 'votedetailVote'", TextView.class);
    votedetailVoteView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap doesn't
    // reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoteDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.votedetailImage = null;
    target.votedetailContent = null;
    target.votedetailList = null;
    target.votedetailVote = null;

    // The click listener is detached before super.unbind, so the button keeps no reference back to
    // the activity.
    votedetailVoteView.setOnClickListener(null);
    votedetailVoteView = null;

    super.unbind();
  }
}
