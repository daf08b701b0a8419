/*
 * Looks up the order-confirmation screen's views from a root view, stores them in the activity's
 * fields, and connects four of them to the activity's single onClick handler. The base
 * title-activity binding runs first on the same root, so its views are bound before these. This
 * class keeps its own references only to the four click targets, so that unbind can detach their
 * listeners. unbind clears the activity fields, then the listeners, then the base bindings, and
 * may be called only once per instance.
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

public class OrderConfirmActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderConfirmActivity target;

  /**
   * Clickable views are held so unbind can remove their listeners. The coupon view has no activity
   * field, so this is the only reference to it.
   */
  private View llAddressView;
  private View confirmView;
  private View scoreIntroduceView;
  private View couponView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    // Binds the base title views on the same root before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text only names the field in that error message.
    target.orderconfirmCouponUser = Utils.findRequiredViewAsType(source, R.id.orderconfirm_coupon_user, "field 'orderconfirmCouponUser'", TextView.class);
    target.orderconfirmAddressContact = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressContact, "field 'orderconfirmAddressContact'", TextView.class);
    target.orderconfirmAddressPhone = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressPhone, "field 'orderconfirmAddressPhone'", TextView.class);
    target.orderconfirmAddressAddress = Utils.findRequiredViewAsType(source, R.id.orderconfirm_addressAddress, "field 'orderconfirmAddressAddress'", TextView.class);
    // Click targets are first found without a type, so the same view can be cast into a field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress' and method 'onClick'");
    target.orderconfirmLlAddress = Utils.castView(view, R.id.orderconfirm_llAddress, "field 'orderconfirmLlAddress'", LinearLayout.class);
    llAddressView = view;
    // All four click targets forward to the same target.onClick, which must tell them apart by the
    // passed view's id. The debouncing listener drops a click that arrives before an earlier
    // click's re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm' and method 'onClick'");
    target.orderconfirmConfirm = Utils.castView(view, R.id.orderconfirm_confirm, "field 'orderconfirmConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderconfirmMoney = Utils.findRequiredViewAsType(source, R.id.orderconfirm_money, "field 'orderconfirmMoney'", TextView.class);
    target.orderconfirmProductlist = Utils.findRequiredViewAsType(source, R.id.orderconfirm_productlist, "field 'orderconfirmProductlist'", RecyclerView.class);
    target.orderconfirmRemark = Utils.findRequiredViewAsType(source, R.id.orderconfirm_remark, "field 'orderconfirmRemark'", EditText.class);
    target.orderconfirmParentcode = Utils.findRequiredViewAsType(source, R.id.orderconfirm_parentcode, "field 'orderconfirmParentcode'", EditText.class);
    target.orderconfirmLlparentcode = Utils.findRequiredViewAsType(source, R.id.orderconfirm_llparentcode, "field 'orderconfirmLlparentcode'", LinearLayout.class);
    target.orderconfirmScoreratio = Utils.findRequiredViewAsType(source, R.id.orderconfirm_scoreratio, "field 'orderconfirmScoreratio'", TextView.class);
    target.orderconfirmScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_score, "field 'orderconfirmScore'", EditText.class);
    target.orderconfirmGuaguabo = Utils.findRequiredViewAsType(source, R.id.orderconfirm_guaguabo, "field 'orderconfirmGuaguabo'", TextView.class);
    target.orderconfirmGuaguabiuse = Utils.findRequiredViewAsType(source, R.id.orderconfirm_guaguabiuse, "field 'orderconfirmGuaguabiuse'", EditText.class);
    target.orderconfirmUserScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_userScore, "field 'orderconfirmUserScore'", TextView.class);
    target.orderconfirmMaxScore = Utils.findRequiredViewAsType(source, R.id.orderconfirm_maxScore, "field 'orderconfirmMaxScore'", TextView.class);
    target.orderconfirmDikou = Utils.findRequiredViewAsType(source, R.id.orderconfirm_dikou, "field 'orderconfirmDikou'", TextView.class);
    target.orderconfirmReal = Utils.findRequiredViewAsType(source, R.id.orderconfirm_real, "field 'orderconfirmReal'", TextView.class);
    // The field named ScoreIntroduce is bound to the scoreend id, so both names refer to the same
    // ImageView.
    view = Utils.findRequiredView(source, R.id.orderconfirm_scoreend, "field 'orderconfirmScoreIntroduce' and method 'onClick'");
    target.orderconfirmScoreIntroduce = Utils.castView(view, R.id.orderconfirm_scoreend, "field 'orderconfirmScoreIntroduce'", ImageView.class);
    scoreIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The coupon view only gets a listener. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.orderconfirm_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // Checking and then clearing target first makes a second unbind fail at once, before it
    // touches views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so they no longer hold on to the view tree after
    // unbind.
    target.orderconfirmCouponUser = null;
    target.orderconfirmAddressContact = null;
    target.orderconfirmAddressPhone = null;
    target.orderconfirmAddressAddress = null;
    target.orderconfirmLlAddress = null;
    target.orderconfirmConfirm = null;
    target.orderconfirmMoney = null;
    target.orderconfirmProductlist = null;
    target.orderconfirmRemark = null;
    target.orderconfirmParentcode = null;
    target.orderconfirmLlparentcode = null;
    target.orderconfirmScoreratio = null;
    target.orderconfirmScore = null;
    target.orderconfirmGuaguabo = null;
    target.orderconfirmGuaguabiuse = null;
    target.orderconfirmUserScore = null;
    target.orderconfirmMaxScore = null;
    target.orderconfirmDikou = null;
    target.orderconfirmReal = null;
    target.orderconfirmScoreIntroduce = null;

    // Listeners are removed as well, because each one captures target and would keep the activity
    // reachable through its view.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    scoreIntroduceView.setOnClickListener(null);
    scoreIntroduceView = null;
    couponView.setOnClickListener(null);
    couponView = null;

    // The base-class bindings are released last, after this class has released its own.
    super.unbind();
  }
}
