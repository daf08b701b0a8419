/*
 * Wires the fifteen annotated view fields of ReturnDetailActivity to its layout and clears them on
 * unbind. Each field is looked up by id under source through Utils, which fails when a view is
 * missing or of the wrong type. No click handlers are bound here, since ReturnDetailActivity sets
 * its listeners itself in initViews, so no views are kept for later detaching. unbind clears the
 * same fifteen fields, then lets the base binding clear its own. It can run only once per binding.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class ReturnDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReturnDetailActivity target;

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target, View source) {
    // The base binding runs first, so inherited fields such as the title view are available before
    // initViews.
    super(target, source);

    this.target = target;

    // Each lookup's description string only appears in the error thrown when that view is missing
    // or of another type.
    target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recyclerPro, "field 'recyclerPro'", RecyclerView.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    target.tvWhy = Utils.findRequiredViewAsType(source, R.id.tv_why, "field 'tvWhy'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.returnState = Utils.findRequiredViewAsType(source, R.id.return_state, "field 'returnState'", TextView.class);
    target.returnTime = Utils.findRequiredViewAsType(source, R.id.return_time, "field 'returnTime'", TextView.class);
    target.applyPrice = Utils.findRequiredViewAsType(source, R.id.apply_price, "field 'applyPrice'", TextView.class);
    target.returnPrice = Utils.findRequiredViewAsType(source, R.id.return_price, "field 'returnPrice'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.tvReturnType = Utils.findRequiredViewAsType(source, R.id.tv_returnType, "field 'tvReturnType'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvGoAddress = Utils.findRequiredViewAsType(source, R.id.tv_go_address, "field 'tvGoAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReturnDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.recyclerPro = null;
    target.llKefu = null;
    target.tvWhy = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvId = null;
    target.returnState = null;
    target.returnTime = null;
    target.applyPrice = null;
    target.returnPrice = null;
    target.llSuccess = null;
    target.tvReturnType = null;
    target.tvInfo = null;
    target.tvGoAddress = null;
    target.llAddress = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
