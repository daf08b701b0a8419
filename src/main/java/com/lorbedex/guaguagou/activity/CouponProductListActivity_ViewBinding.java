/*
 * Wires CouponProductListActivity's views and click handlers to a view tree and undoes this on
 * unbind. Ten fields are filled by required lookups. The back button and the search row each get a
 * debounced listener that forwards to the activity's onClick, which switches on the view ID.
 * unbind nulls the fields and detaches both listeners, so the views stop calling into the
 * activity.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponProductListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound, and used by unbind to detect a second call.
   */
  private CouponProductListActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ivBackClickView;

  /**
   * ll_search has no field in the activity, so this is the binding's only reference to it.
   */
  private View llSearchClickView;

  @UiThread
  public CouponProductListActivity_ViewBinding(CouponProductListActivity target) {
    // Uses the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponProductListActivity_ViewBinding(final CouponProductListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the view is absent from source.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // The back button is found once and used both for its field and for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackClickView = view;
    // Debouncing collapses rapid repeat taps into a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    // The search row is bound only for clicks; it has no matching field.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponProductListActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.ivBack = null;
    target.recycler = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.llTitle = null;
    target.refreshLayout = null;
    target.tvSearch = null;
    target.tvInfo = null;

    // Removing the listeners stops the views from calling onClick on a released activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
  }
}
