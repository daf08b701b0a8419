/*
 * Looks up the account screen's phone, QQ and WeChat text views and stores them in the activity's
 * fields, after the base binding has bound the title views. On unbind it nulls them before letting
 * the base clear its own. Every lookup is required, so a layout missing one of these ids fails in
 * the constructor instead of later.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class AccountActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.accountPhone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'accountPhone'", TextView.class);
    target.accountQq = Utils.findRequiredViewAsType(source, R.id.account_qq, "field 'accountQq'", TextView.class);
    target.accountWechat = Utils.findRequiredViewAsType(source, R.id.account_wechat, "field 'accountWechat'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any second call to unbind stops at the check above and
    // throws.
    this.target = null;

    target.accountPhone = null;
    target.accountQq = null;
    target.accountWechat = null;

    super.unbind();
  }
}
