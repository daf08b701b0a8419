package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class BankAddActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BankAddActivity target;

  /**
   * Stored only so unbind can remove the click listener it receives.
   */
  private View view2131165399;

  @UiThread
  public BankAddActivity_ViewBinding(BankAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddActivity_ViewBinding(final BankAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bankaddCardName = Utils.findRequiredViewAsType(source, R.id.bankadd_cardName, "field 'bankaddCardName'", EditText.class);
    target.bankaddCardNo = Utils.findRequiredViewAsType(source, R.id.bankadd_cardNo, "field 'bankaddCardNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankadd_add, "field 'bankaddAdd' and method 'onClick'");
    target.bankaddAdd = Utils.castView(view, R.id.bankadd_add, "field 'bankaddAdd'", TextView.class);
    view2131165399 = view;
    // The listener is debounced, so a quick double tap normally reaches onClick, and with it
    // checkData, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BankAddActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankaddCardName = null;
    target.bankaddCardNo = null;
    target.bankaddAdd = null;

    // The listener is detached before the reference is dropped, because this field is the only way
    // left to reach the view.
    view2131165399.setOnClickListener(null);
    view2131165399 = null;

    super.unbind();
  }
}
