/*
 * Binds the history screen's list, search text, empty-state layout and refresh layout into the
 * activity after the base binding has bound its title views. None of these views gets a click
 * listener here, so no views are kept for detaching. Unbind only nulls the four activity fields
 * and then calls the base.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HisActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private HisActivity target;

  @UiThread
  public HisActivity_ViewBinding(HisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisActivity_ViewBinding(HisActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required, so a missing id throws here and names the field in the message.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", LD_EmptyRecycleView.class);
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.homeSearch = null;
    target.emptyview = null;
    target.refreshLayout = null;

    // This runs last, so the base binding's title fields are cleared after this class's own
    // fields.
    super.unbind();
  }
}
