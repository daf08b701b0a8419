/*
 * Wires PersonMomentsActivity's moments-page views through ButterKnife. The constructor looks up
 * each required view by id under the source view, casts it and stores it in the activity's field.
 * It also attaches a click listener to the header background, the moments row and the add-or-send
 * text, and each listener forwards to the activity's single onClick with the clicked view. unbind
 * reverses this: it nulls the activity fields, detaches the three listeners through the views kept
 * here, then lets the base binding release its own views.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonMomentsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonMomentsActivity target;

  /**
   * Kept so unbind can still reach this view to remove its click listener after the activity's
   * field has been nulled; the other two View fields serve the same purpose.
   */
  private View view2131166101;

  private View view2131166368;

  private View view2131166100;

  @UiThread
  public PersonMomentsActivity_ViewBinding(PersonMomentsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMomentsActivity_ViewBinding(final PersonMomentsActivity target, View source) {
    // The base class binding is set up before any of this page's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only in that
    // error message.
    view = Utils.findRequiredView(source, R.id.momentsheader_bg, "field 'momentsheaderBg' and method 'onClick'");
    target.momentsheaderBg = Utils.castView(view, R.id.momentsheader_bg, "field 'momentsheaderBg'", ImageView.class);
    view2131166101 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.momentsheaderHeader = Utils.findRequiredViewAsType(source, R.id.momentsheader_header, "field 'momentsheaderHeader'", ImageView.class);
    target.momentsheaderNick = Utils.findRequiredViewAsType(source, R.id.momentsheader_nick, "field 'momentsheaderNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recycleheader_moments, "field 'recycleheaderMoments' and method 'onClick'");
    target.recycleheaderMoments = Utils.castView(view, R.id.recycleheader_moments, "field 'recycleheaderMoments'", LinearLayout.class);
    view2131166368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recDynamic = Utils.findRequiredViewAsType(source, R.id.personmoments_list, "field 'recDynamic'", LD_EmptyRecycleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'frameTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.momentsheader_addorsend, "field 'momentsheaderAddorsend' and method 'onClick'");
    target.momentsheaderAddorsend = Utils.castView(view, R.id.momentsheader_addorsend, "field 'momentsheaderAddorsend'", TextView.class);
    view2131166100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTop = Utils.findRequiredViewAsType(source, R.id.common_top, "field 'commonTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonMomentsActivity target = this.target;
    // Clearing this.target first makes any later unbind fail here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTop = null;
    target.momentsheaderBg = null;
    target.momentsheaderHeader = null;
    target.momentsheaderNick = null;
    target.recycleheaderMoments = null;
    target.recDynamic = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.frameTitle = null;
    target.momentsheaderAddorsend = null;

    // Listeners are removed through the saved views because the activity fields were already set
    // to null above.
    view2131166101.setOnClickListener(null);
    view2131166101 = null;
    view2131166368.setOnClickListener(null);
    view2131166368 = null;
    view2131166100.setOnClickListener(null);
    view2131166100 = null;

    super.unbind();
  }
}
