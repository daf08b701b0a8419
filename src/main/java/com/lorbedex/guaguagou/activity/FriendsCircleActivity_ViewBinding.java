/*
 * Binds the friends-circle screen into the activity: the release button, refresh layout, topic and
 * dynamic lists, avatar, title frame, video and photo buttons, and the new-message bar with its
 * count. Five of these views send their clicks to the activity's single onViewClicked, which has
 * to tell them apart by the view it receives. Each clickable view is also held in a field of this
 * class, so unbind can remove its listener once the activity's fields are null. The base binding
 * runs first on construction and last on unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class FriendsCircleActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private FriendsCircleActivity target;

  /**
   * There is one field per clickable view; views without a listener are kept only in the activity.
   */
  private View tvReleaseView;
  private View mineHeadView;
  private View ivVideoView;
  private View ivPhotoView;
  private View newFriendsMsgLlView;

  @UiThread
  public FriendsCircleActivity_ViewBinding(FriendsCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsCircleActivity_ViewBinding(final FriendsCircleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and the method, and the lookup puts it in the
    // exception message if tv_release is missing.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recDynamic = Utils.findRequiredViewAsType(source, R.id.rec_dynamic, "field 'recDynamic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mine_head, "field 'mineHead' and method 'onViewClicked'");
    target.mineHead = Utils.castView(view, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
    mineHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked, and the debouncing wrapper lets a
        // quick double tap through only once.
        target.onViewClicked(p0);
      }
    });
    target.recTopic = Utils.findRequiredViewAsType(source, R.id.rec_topic, "field 'recTopic'", RecyclerView.class);
    // This is bound as a plain View with no cast, so any view type at frameTitle is accepted.
    target.titleView = Utils.findRequiredView(source, R.id.frameTitle, "field 'titleView'");
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message bar is clickable itself; its count text, bound below, has no listener.
    view = Utils.findRequiredView(source, R.id.new_friends_msg_ll, "field 'newFriendsMsgLL' and method 'onViewClicked'");
    target.newFriendsMsgLL = Utils.castView(view, R.id.new_friends_msg_ll, "field 'newFriendsMsgLL'", LinearLayout.class);
    newFriendsMsgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newMsgNumberTv = Utils.findRequiredViewAsType(source, R.id.new_msg_number_tv, "field 'newMsgNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else means a second unbind throws at the check above
    // instead of reaching fields that are already null.
    this.target = null;

    target.tvRelease = null;
    target.refreshLayout = null;
    target.recDynamic = null;
    target.mineHead = null;
    target.recTopic = null;
    target.titleView = null;
    target.ivVideo = null;
    target.ivPhoto = null;
    target.newFriendsMsgLL = null;
    target.newMsgNumberTv = null;

    // The views are read from this class's own fields here, because the activity's fields were
    // nulled just above.
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    mineHeadView.setOnClickListener(null);
    mineHeadView = null;
    newFriendsMsgLlView.setOnClickListener(null);
    newFriendsMsgLlView = null;

    super.unbind();
  }
}
