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

public class BankSelectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BankSelectActivity target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View view2131165397;

  @UiThread
  public BankSelectActivity_ViewBinding(BankSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankSelectActivity_ViewBinding(final BankSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bank_add, "field 'bankAdd' and method 'onClick'");
    target.bankAdd = Utils.castView(view, R.id.bank_add, "field 'bankAdd'", TextView.class);
    view2131165397 = view;
    // The listener is debounced, so a quick double tap on the add button normally opens the add
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is cast to LD_EmptyRecycleView, so the layout must declare that class at bank_list
    // or the cast fails.
    target.bankList = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bankList'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BankSelectActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankAdd = null;
    target.bankList = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;

    // The listener is removed before the field is cleared, because this reference is the only one
    // left to reach it.
    view2131165397.setOnClickListener(null);
    view2131165397 = null;

    super.unbind();
  }
}
