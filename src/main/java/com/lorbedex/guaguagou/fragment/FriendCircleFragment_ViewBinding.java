/*
 * Connects FriendCircleFragment's views to its fields and sends clicks on five of them to its
 * single onClick, on top of the title-bar binding from the base class. The constructor runs the
 * base binding first, then looks up each view by id; for each clickable one it also keeps the View
 * in a field here so unbind can later remove the listener. unbind works backwards: it clears the
 * fragment's fields, detaches the five listeners, and then lets the base class clear its own
 * fields. Both steps expect the UI thread and a layout that holds every id.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;

public class FriendCircleFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
  private FriendCircleFragment target;

  /**
   * Views that were given click listeners, kept only so unbind can detach them; they stay set
   * until unbind.
   */
  private View ivPhotoView;
  private View ivVideoView;
  private View tvReleaseView;
  private View mineHeadView;
  private View newFriendsMsgLlView;

  @UiThread
  public FriendCircleFragment_ViewBinding(final FriendCircleFragment target, View source) {
    // The base binding fills the title-bar fields shared by BaseTitleFragment subclasses before
    // the fields of this fragment are bound.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: findRequiredView returns it untyped, so the same instance
    // can be cast into the fragment field and also given a listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recTopic = Utils.findRequiredViewAsType(source, R.id.rec_topic, "field 'recTopic'", RecyclerView.class);
    target.recDynamic = Utils.findRequiredViewAsType(source, R.id.rec_dynamic, "field 'recDynamic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has turned
    // clicks back on, so a fast double tap calls onClick once. All five views share the fragment's
    // one onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onClick'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topright_message = Utils.findRequiredViewAsType(source, R.id.topright_message, "field 'topright_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_head, "field 'mineHead' and method 'onClick'");
    target.mineHead = Utils.castView(view, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
    mineHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'frameTitle'", LinearLayout.class);
    // statusView is stored as a plain View, so no cast is needed.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.new_friends_msg_ll, "field 'newFriendsMsgLL' and method 'onClick'");
    target.newFriendsMsgLL = Utils.castView(view, R.id.new_friends_msg_ll, "field 'newFriendsMsgLL'", LinearLayout.class);
    newFriendsMsgLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newMsgNumberTv = Utils.findRequiredViewAsType(source, R.id.new_msg_number_tv, "field 'newMsgNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendCircleFragment target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.refreshLayout = null;
    target.recTopic = null;
    target.recDynamic = null;
    target.ivPhoto = null;
    target.ivVideo = null;
    target.tvRelease = null;
    target.topright_message = null;
    target.mineHead = null;
    target.frameTitle = null;
    target.statusView = null;
    target.newFriendsMsgLL = null;
    target.newMsgNumberTv = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and those
    // listeners reference the fragment.
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    mineHeadView.setOnClickListener(null);
    mineHeadView = null;
    newFriendsMsgLlView.setOnClickListener(null);
    newFriendsMsgLlView = null;

    // Runs last, so the base class clears the title-bar fields after this class has cleared its
    // own.
    super.unbind();
  }
}
