/*
 * Binds the group-info screen into the activity: the member list, two switch images, the exit
 * button, the group header image, the more row, the name and notice texts, and the name and notice
 * rows. Seven views send their clicks to the activity's single onClick, which tells them apart by
 * the view it receives. Each of these is held in a field here, so unbind can remove its listener
 * after the activity's fields are nulled. Construction runs the base binding first, and unbind
 * runs it last.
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

public class GroupInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private GroupInfoActivity target;

  /**
   * These fields hold every view that got a listener, including two that have no activity field;
   * without these fields, unbind could not reach those two.
   */
  private View groupinfoMessageinteraptView;
  private View groupinfoInteraptView;
  private View groupinfoExitView;
  private View llGroupNameView;
  private View llGroupGgView;
  private View groupinfoCleanmessageView;
  private View llGroupHeardView;

  @UiThread
  public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The member list has no click binding, so only its field is set.
    target.groupinfoMembers = Utils.findRequiredViewAsType(source, R.id.groupinfo_members, "field 'groupinfoMembers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.groupinfo_messageinterapt, "field 'groupinfoMessageinterapt' and method 'onClick'");
    target.groupinfoMessageinterapt = Utils.castView(view, R.id.groupinfo_messageinterapt, "field 'groupinfoMessageinterapt'", ImageView.class);
    groupinfoMessageinteraptView = view;
    // The debouncing wrapper ignores further taps until the main thread has handled the first one,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupinfo_interapt, "field 'groupinfoInterapt' and method 'onClick'");
    target.groupinfoInterapt = Utils.castView(view, R.id.groupinfo_interapt, "field 'groupinfoInterapt'", ImageView.class);
    groupinfoInteraptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupinfo_exit, "field 'groupinfoExit' and method 'onClick'");
    target.groupinfoExit = Utils.castView(view, R.id.groupinfo_exit, "field 'groupinfoExit'", TextView.class);
    groupinfoExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are for display only: they are looked up and stored but get no listener.
    target.ivGroupHeard = Utils.findRequiredViewAsType(source, R.id.iv_group_heard, "field 'ivGroupHeard'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    target.tvGroupGG = Utils.findRequiredViewAsType(source, R.id.tv_groupGG, "field 'tvGroupGG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'llGroupName' and method 'onClick'");
    target.llGroupName = Utils.castView(view, R.id.ll_group_name, "field 'llGroupName'", LinearLayout.class);
    llGroupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_gg, "field 'llGroupGg' and method 'onClick'");
    target.llGroupGg = Utils.castView(view, R.id.ll_group_gg, "field 'llGroupGg'", LinearLayout.class);
    llGroupGgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and ll_group_heard below are bound for clicks only, so the activity has no field
    // for them and the description string names only the method.
    view = Utils.findRequiredView(source, R.id.groupinfo_cleanmessage, "method 'onClick'");
    // This field is the only reference that lets unbind remove the listener from this view.
    groupinfoCleanmessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_heard, "method 'onClick'");
    llGroupHeardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw at the check above instead of touching
    // fields that are already cleared.
    this.target = null;

    target.groupinfoMembers = null;
    target.groupinfoMessageinterapt = null;
    target.groupinfoInterapt = null;
    target.groupinfoExit = null;
    target.ivGroupHeard = null;
    target.llMore = null;
    target.tvGroupName = null;
    target.tvGroupGG = null;
    target.llGroupName = null;
    target.llGroupGg = null;

    // All seven listeners are removed, including those of the two click-only views, so no view
    // keeps a listener that still points at the activity.
    groupinfoCleanmessageView.setOnClickListener(null);
    groupinfoCleanmessageView = null;
    groupinfoInteraptView.setOnClickListener(null);
    groupinfoInteraptView = null;
    groupinfoExitView.setOnClickListener(null);
    groupinfoExitView = null;
    llGroupHeardView.setOnClickListener(null);
    llGroupHeardView = null;
    llGroupNameView.setOnClickListener(null);
    llGroupNameView = null;
    llGroupGgView.setOnClickListener(null);
    llGroupGgView = null;
    groupinfoMessageinteraptView.setOnClickListener(null);
    groupinfoMessageinteraptView = null;

    // The base binding clears the title views last, mirroring construction, where it ran first.
    super.unbind();
  }
}
