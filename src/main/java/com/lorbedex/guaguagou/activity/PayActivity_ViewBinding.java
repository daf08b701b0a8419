/*
 * Looks up the pay screen's views inside a source view and stores them in a PayActivity's fields.
 * Clicks on the pay_rlalipay, pay_rlwechat and pay_rllst rows and on the confirm button are all
 * routed to the activity's single onClick through debouncing listeners. The base class constructor
 * runs first, so the shared title views are bound before these. The four clickable views are also
 * kept here so unbind can detach their listeners. unbind works only once: it nulls target, so a
 * second call throws.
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

public class PayActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already released.
   */
  private PayActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the three View fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131166243;

  private View view2131166245;

  private View view2131166239;

  private View view2131166244;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the activity window's decor view as the root, so every id below is searched across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.payAlipaystatus = Utils.findRequiredViewAsType(source, R.id.pay_alipaystatus, "field 'payAlipaystatus'", ImageView.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener. A missing id or a wrong view type
    // throws, and the quoted text names the field in the error.
    view = Utils.findRequiredView(source, R.id.pay_rlalipay, "field 'payRlalipay' and method 'onClick'");
    target.payRlalipay = Utils.castView(view, R.id.pay_rlalipay, "field 'payRlalipay'", RelativeLayout.class);
    view2131166243 = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous one has been handled,
    // so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payWechatstatus = Utils.findRequiredViewAsType(source, R.id.pay_wechatstatus, "field 'payWechatstatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_rlwechat, "field 'payRlwechat' and method 'onClick'");
    target.payRlwechat = Utils.castView(view, R.id.pay_rlwechat, "field 'payRlwechat'", RelativeLayout.class);
    view2131166245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_confirm, "field 'payConfirm' and method 'onClick'");
    target.payConfirm = Utils.castView(view, R.id.pay_confirm, "field 'payConfirm'", TextView.class);
    view2131166239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLst = Utils.findRequiredViewAsType(source, R.id.tv_lst, "field 'tvLst'", TextView.class);
    target.payLststatus = Utils.findRequiredViewAsType(source, R.id.pay_lststatus, "field 'payLststatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_rllst, "field 'payRllst' and method 'onClick'");
    target.payRllst = Utils.castView(view, R.id.pay_rllst, "field 'payRllst'", RelativeLayout.class);
    view2131166244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail at the check above instead
    // of touching views that were already released.
    this.target = null;

    target.payAlipaystatus = null;
    target.payRlalipay = null;
    target.payWechatstatus = null;
    target.payRlwechat = null;
    target.payAmount = null;
    target.payConfirm = null;
    target.tvLst = null;
    target.payLststatus = null;
    target.payRllst = null;
    target.tvPayType = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    view2131166243.setOnClickListener(null);
    view2131166243 = null;
    view2131166245.setOnClickListener(null);
    view2131166245 = null;
    view2131166239.setOnClickListener(null);
    view2131166239 = null;
    view2131166244.setOnClickListener(null);
    view2131166244 = null;

    // Base bindings are released last, the reverse of the order the constructor used.
    super.unbind();
  }
}
