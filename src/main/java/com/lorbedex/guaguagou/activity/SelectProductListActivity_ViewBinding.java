/*
 * Binds SelectProductListActivity's list, empty-state and button views. Taps on tv_selectAll and
 * tv_sure go through debouncing listeners to onViewClicked, which switches on the view id. The two
 * clickable views are also kept here, so unbind can detach their listeners after the activity's
 * references are nulled. A second unbind throws.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class SelectProductListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SelectProductListActivity target;

  /**
   * Kept apart from the activity's fields so the listener can still be removed after those fields
   * are cleared.
   */
  private View tvSelectAllView;
  private View tvSureView;

  @UiThread
  public SelectProductListActivity_ViewBinding(SelectProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductListActivity_ViewBinding(final SelectProductListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    // Found as a plain View first, so the same instance can take the listener and be cast into the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.tv_selectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_selectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    // Rapid repeat taps are ignored; the tapped view is passed on so onViewClicked can tell the
    // two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectProductListActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.tvSelectAll = null;
    target.tvSure = null;

    // Detaching the listeners stops them from calling onViewClicked on an activity whose views
    // have been released.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;

    // The base title bindings are released after this class's own views.
    super.unbind();
  }
}
