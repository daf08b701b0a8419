/*
 * Connects a FindFragment to its inflated layout. The constructor looks up each required view in
 * source, casts it to its declared type and stores it in the fragment's field. The six entry rows
 * also get debounced click listeners that forward to the fragment's onClick, which switches on the
 * view id. Those six views are kept in this object's own fields so unbind can detach their
 * listeners. unbind clears the fragment's fields, removes every listener and then calls the
 * parent; a second call throws because target is already null.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleFragment_ViewBinding;

public class FindFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private FindFragment target;

  /**
   * Each ...ClickView field keeps a clickable view so unbind can remove its listener after the
   * fragment's field is nulled.
   */
  private View findLlFriendClickView;

  private View llFindSaoClickView;

  private View llFindYaoClickView;

  private View llFindNearClickView;

  private View llFindFriendsClickView;

  private View llFindGameClickView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    // The parent binds the shared title views before the ones found below.
    super(target, source);

    this.target = target;

    View view;
    // These plain lookups get no listener; only the six entry rows forward clicks.
    target.commonTop = Utils.findRequiredViewAsType(source, R.id.common_top, "field 'commonTop'", RelativeLayout.class);
    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'frameTitle'", LinearLayout.class);
    target.findIv = Utils.findRequiredViewAsType(source, R.id.find_iv, "field 'findIv'", ImageView.class);
    // findRequiredView throws if the id is missing, naming the field and method from this
    // description.
    view = Utils.findRequiredView(source, R.id.find_ll_friend, "field 'findLlFriend' and method 'onClick'");
    target.findLlFriend = Utils.castView(view, R.id.find_ll_friend, "field 'findLlFriend'", LinearLayout.class);
    findLlFriendClickView = view;
    // The debouncing listener ignores repeat clicks until it re-enables, so one fast double tap
    // opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, and the fragment picks the
        // action by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_sao, "field 'llFindSao' and method 'onClick'");
    target.llFindSao = Utils.castView(view, R.id.ll_find_sao, "field 'llFindSao'", LinearLayout.class);
    llFindSaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_yao, "field 'llFindYao' and method 'onClick'");
    target.llFindYao = Utils.castView(view, R.id.ll_find_yao, "field 'llFindYao'", LinearLayout.class);
    llFindYaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_near, "field 'llFindNear' and method 'onClick'");
    target.llFindNear = Utils.castView(view, R.id.ll_find_near, "field 'llFindNear'", LinearLayout.class);
    llFindNearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_friends, "field 'llFindFriends' and method 'onClick'");
    target.llFindFriends = Utils.castView(view, R.id.ll_find_friends, "field 'llFindFriends'", LinearLayout.class);
    llFindFriendsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_game, "field 'llFindGame' and method 'onClick'");
    target.llFindGame = Utils.castView(view, R.id.ll_find_game, "field 'llFindGame'", LinearLayout.class);
    llFindGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlLast needs no listener; the fragment only changes its visibility.
    target.rlLast = Utils.findRequiredViewAsType(source, R.id.rl_last, "field 'rlLast'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // Guards against a second unbind after the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view tree be released while the fragment object lives
    // on.
    target.commonTop = null;
    target.frameTitle = null;
    target.findIv = null;
    target.findLlFriend = null;
    target.llFindSao = null;
    target.llFindYao = null;
    target.llFindNear = null;
    target.llFindFriends = null;
    target.llFindGame = null;
    target.rlLast = null;

    // The anonymous listeners capture target, so each is removed before its view field is nulled,
    // which breaks the link back to the fragment.
    findLlFriendClickView.setOnClickListener(null);
    findLlFriendClickView = null;
    llFindSaoClickView.setOnClickListener(null);
    llFindSaoClickView = null;
    llFindYaoClickView.setOnClickListener(null);
    llFindYaoClickView = null;
    llFindNearClickView.setOnClickListener(null);
    llFindNearClickView = null;
    llFindFriendsClickView.setOnClickListener(null);
    llFindFriendsClickView = null;
    llFindGameClickView.setOnClickListener(null);
    llFindGameClickView = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
