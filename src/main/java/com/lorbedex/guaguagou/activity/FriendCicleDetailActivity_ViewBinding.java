/*
 * Binds nineteen views of FriendCicleDetailActivity to its fields and sends taps on the video box,
 * like bar, comment bar and send text to the activity's onClick, which switches on the view id.
 * Views are looked up in the given source, or in the window's decor view by default. The base
 * binding first binds the inherited title views. unbind clears all of it and can run only once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendCicleDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null while bound; unbind clears it first, so a second call fails.
   */
  private FriendCicleDetailActivity target;

  /**
   * Only the four click targets are kept, so their listeners can be removed on unbind.
   */
  private View videoRlimageplayView;
  private View llZanView;
  private View llCommentView;
  private View tvSendView;

  @UiThread
  public FriendCicleDetailActivity_ViewBinding(FriendCicleDetailActivity target) {
    // The decor-view lookup needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCicleDetailActivity_ViewBinding(final FriendCicleDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail with the quoted field name if the layout lacks the id or the view has
    // a different type.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
    target.mineNick = Utils.findRequiredViewAsType(source, R.id.mine_nick, "field 'mineNick'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.gridImages = Utils.findRequiredViewAsType(source, R.id.grid_images, "field 'gridImages'", RecyclerView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.video_rlimageplay, "field 'videoRlimageplay' and method 'onClick'");
    // castView checks the type of a view already found, because this view is also needed untyped
    // to attach the listener.
    target.videoRlimageplay = Utils.castView(view, R.id.video_rlimageplay, "field 'videoRlimageplay'", RelativeLayout.class);
    videoRlimageplayView = view;
    // The debouncing listener drops a tap that lands before the previous click has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerView_comments, "field 'recyclerViewComments'", RecyclerView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'llZan' and method 'onClick'");
    target.llZan = Utils.castView(view, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInputcomment = Utils.findRequiredViewAsType(source, R.id.ll_inputcomment, "field 'llInputcomment'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // The zanCount and commentCount ids fill the fields tvLikeCount and tvCommentsCount, which the
    // activity uses for the like and comment totals.
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.zanCount, "field 'tvLikeCount'", TextView.class);
    target.tvCommentsCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'tvCommentsCount'", TextView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendCicleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity sees null if it reads them later, and it no
    // longer reaches the views through them.
    target.mineHead = null;
    target.mineNick = null;
    target.tvContext = null;
    target.gridImages = null;
    target.videoImage = null;
    target.videoRlimageplay = null;
    target.recyclerViewComments = null;
    target.tvZan = null;
    target.llZan = null;
    target.tvComment = null;
    target.llComment = null;
    target.etInput = null;
    target.tvSend = null;
    target.llInputcomment = null;
    target.rlBottom = null;
    target.tvLikeCount = null;
    target.tvCommentsCount = null;
    target.llButtons = null;
    target.tvLocation = null;

    // Setting null removes whatever listener is current, including the one initVideo may have put
    // on the video box in place of the bound one.
    videoRlimageplayView.setOnClickListener(null);
    videoRlimageplayView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    // Base cleanup runs last, after this class's own fields, the reverse of the constructor order.
    super.unbind();
  }
}
