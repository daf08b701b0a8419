/*
 * Finds the recharge amount input and the recharge text view, stores them on the activity, and
 * nulls them on unbind after checking that unbind has not already run. No click listeners are
 * attached here, so any handling of the recharge view belongs to the activity.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Needs the activity's layout in place, since a missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditText.class);
    target.rechargeRecharge = Utils.findRequiredViewAsType(source, R.id.recharge_recharge, "field 'rechargeRecharge'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeMoney = null;
    target.rechargeRecharge = null;

    super.unbind();
  }
}
