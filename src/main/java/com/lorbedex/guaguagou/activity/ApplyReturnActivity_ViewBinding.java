/*
 * Wires the views of ApplyReturnActivity's layout into its fields and routes clicks on the tv_why
 * and tv_sumbit text views to the activity's onViewClicked. unbind undoes all of that. The
 * constructor must run after the activity has set its content view, because every lookup is
 * required and a missing id fails with an exception naming the field. The base binding is bound
 * first and unbound last, so the views it handles stay valid around this class's own work.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class ApplyReturnActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. It is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private ApplyReturnActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131166745;

  private View view2131166730;

  @UiThread
  public ApplyReturnActivity_ViewBinding(ApplyReturnActivity target) {
    // Uses the window's decor view as the search root, so the whole view hierarchy of the activity
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReturnActivity_ViewBinding(final ApplyReturnActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imgPro = Utils.findRequiredViewAsType(source, R.id.imgPro, "field 'imgPro'", ImageView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName, "field 'tvProName'", TextView.class);
    target.tvSkuName = Utils.findRequiredViewAsType(source, R.id.tv_skuName, "field 'tvSkuName'", TextView.class);
    target.recyclerPro = Utils.findRequiredViewAsType(source, R.id.recyclerPro, "field 'recyclerPro'", RecyclerView.class);
    // The description string is what the exception reports if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_why, "field 'tvWhy' and method 'onViewClicked'");
    target.tvWhy = Utils.castView(view, R.id.tv_why, "field 'tvWhy'", TextView.class);
    view2131166745 = view;
    // The debouncing listener collapses rapid repeat taps into one call. Both clickable views
    // share onViewClicked, so the activity has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edtInfo'", EditText.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.recyclerImg, "field 'recyclerImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sumbit, "field 'tvSumbit' and method 'onViewClicked'");
    target.tvSumbit = Utils.castView(view, R.id.tv_sumbit, "field 'tvSumbit'", TextView.class);
    view2131166730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOnePro = Utils.findRequiredViewAsType(source, R.id.ll_one_pro, "field 'llOnePro'", LinearLayout.class);
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
  }

  @Override
  public void unbind() {
    ApplyReturnActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPro = null;
    target.tvProName = null;
    target.tvSkuName = null;
    target.recyclerPro = null;
    target.tvWhy = null;
    target.edtInfo = null;
    target.recyclerImg = null;
    target.tvSumbit = null;
    target.llOnePro = null;
    target.edtPrice = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listener objects.
    view2131166745.setOnClickListener(null);
    view2131166745 = null;
    view2131166730.setOnClickListener(null);
    view2131166730 = null;

    super.unbind();
  }
}
