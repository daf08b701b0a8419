/*
 * Binds PersonWithdrawActivity's eight views by id after the base title binding. The card
 * selector, the apply button and the withdraw-all text each get a click listener that forwards to
 * the activity's onClick, whose switch picks the action by view id. unbind nulls the eight fields,
 * detaches those three listeners through the views saved here and finishes with the base unbind; a
 * second call throws IllegalStateException.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class PersonWithdrawActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonWithdrawActivity target;

  /**
   * Saved click targets; unbind needs them to detach listeners after the activity's fields are
   * null.
   */
  private View view2131166801;

  private View view2131166798;

  private View view2131166799;

  @UiThread
  public PersonWithdrawActivity_ViewBinding(PersonWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonWithdrawActivity_ViewBinding(final PersonWithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.withdrawBank = Utils.findRequiredViewAsType(source, R.id.withdraw_bank, "field 'withdrawBank'", ImageView.class);
    target.withdrawcardNo = Utils.findRequiredViewAsType(source, R.id.withdraw_cardNo, "field 'withdrawcardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_bankselect, "field 'withdrawBankselect' and method 'onClick'");
    target.withdrawBankselect = Utils.castView(view, R.id.withdraw_bankselect, "field 'withdrawBankselect'", RelativeLayout.class);
    view2131166801 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.withdrawAmount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'withdrawAmount'", EditText.class);
    target.withdrawCanapply = Utils.findRequiredViewAsType(source, R.id.withdraw_canapply, "field 'withdrawCanapply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_apply, "field 'withdrawApply' and method 'onClick'");
    target.withdrawApply = Utils.castView(view, R.id.withdraw_apply, "field 'withdrawApply'", TextView.class);
    view2131166798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.withdrawRatio = Utils.findRequiredViewAsType(source, R.id.withdraw_ratio, "field 'withdrawRatio'", TextView.class);
    // withdraw_applytotal is bound to the field withdrawTotal and is the withdraw-all case in the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.withdraw_applytotal, "field 'withdrawTotal' and method 'onClick'");
    target.withdrawTotal = Utils.castView(view, R.id.withdraw_applytotal, "field 'withdrawTotal'", TextView.class);
    view2131166799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonWithdrawActivity target = this.target;
    // A second unbind fails here because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawBank = null;
    target.withdrawcardNo = null;
    target.withdrawBankselect = null;
    target.withdrawAmount = null;
    target.withdrawCanapply = null;
    target.withdrawApply = null;
    target.withdrawRatio = null;
    target.withdrawTotal = null;

    view2131166801.setOnClickListener(null);
    view2131166801 = null;
    view2131166798.setOnClickListener(null);
    view2131166798 = null;
    view2131166799.setOnClickListener(null);
    view2131166799 = null;

    super.unbind();
  }
}
