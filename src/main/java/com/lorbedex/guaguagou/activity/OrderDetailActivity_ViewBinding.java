/*
 * Binds the order detail screen's views into an OrderDetailActivity and wires six of them to its
 * single click handler. The constructor first lets the base class bind the title views, then looks
 * up each view by id, stores it in the matching target field and, for the clickable ones, keeps a
 * private reference and attaches a debounced listener. unbind reverses this: it empties the
 * target's fields, detaches the listeners, and then lets the base class clear its own bindings. A
 * binding can be cleared only once, because the target reference is dropped on the first call.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class OrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the bound fields; null means the bindings have already been
   * cleared.
   */
  private OrderDetailActivity target;

  /**
   * This and the next five view fields exist only so unbind can remove the click listeners from
   * the exact views that received them.
   */
  private View view2131166192;

  private View view2131166160;

  private View view2131166211;

  private View view2131166215;

  private View view2131166210;

  private View view2131166163;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Convenience form that uses the activity window's decor view as the root, so every id below
    // is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The base class binds the shared title bar views before this class binds the order detail
    // ones.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted text only names the field in that error message.
    target.orderdetailCouponTv = Utils.findRequiredViewAsType(source, R.id.orderdetail_coupon_tv, "field 'orderdetailCouponTv'", TextView.class);
    target.orderdetailGoodslogistics = Utils.findRequiredViewAsType(source, R.id.orderdetail_goodslogistics, "field 'orderdetailGoodslogistics'", TextView.class);
    target.orderdetailAddressContact = Utils.findRequiredViewAsType(source, R.id.orderdetail_addressContact, "field 'orderdetailAddressContact'", TextView.class);
    target.orderdetailAddressPhone = Utils.findRequiredViewAsType(source, R.id.orderdetail_addressPhone, "field 'orderdetailAddressPhone'", TextView.class);
    target.orderdetailAddressAddress = Utils.findRequiredViewAsType(source, R.id.orderdetail_addressAddress, "field 'orderdetailAddressAddress'", TextView.class);
    target.orderdetailProductlist = Utils.findRequiredViewAsType(source, R.id.orderdetail_productlist, "field 'orderdetailProductlist'", RecyclerView.class);
    target.orderdetailTransportfee = Utils.findRequiredViewAsType(source, R.id.orderdetail_transportfee, "field 'orderdetailTransportfee'", TextView.class);
    target.orderdetailDeratefee = Utils.findRequiredViewAsType(source, R.id.orderdetail_deratefee, "field 'orderdetailDeratefee'", TextView.class);
    target.orderdetailOrderfee = Utils.findRequiredViewAsType(source, R.id.orderdetail_orderfee, "field 'orderdetailOrderfee'", TextView.class);
    target.orderdetailOrderNo = Utils.findRequiredViewAsType(source, R.id.orderdetail_orderNo, "field 'orderdetailOrderNo'", TextView.class);
    target.orderdetailDate = Utils.findRequiredViewAsType(source, R.id.orderdetail_date, "field 'orderdetailDate'", TextView.class);
    target.orderdetailOrderstatus = Utils.findRequiredViewAsType(source, R.id.orderdetail_orderstatus, "field 'orderdetailOrderstatus'", TextView.class);
    target.orderdetailPaytype = Utils.findRequiredViewAsType(source, R.id.orderdetail_paytype, "field 'orderdetailPaytype'", TextView.class);
    target.orderdetailPaytime = Utils.findRequiredViewAsType(source, R.id.orderdetail_paytime, "field 'orderdetailPaytime'", TextView.class);
    target.orderdetailDeliverytype = Utils.findRequiredViewAsType(source, R.id.orderdetail_deliverytype, "field 'orderdetailDeliverytype'", TextView.class);
    target.orderdetailGuaguafee = Utils.findRequiredViewAsType(source, R.id.orderdetail_guaguafee, "field 'orderdetailGuaguafee'", TextView.class);
    target.orderdetailordertotalfee = Utils.findRequiredViewAsType(source, R.id.orderdetail_ordertotalfee, "field 'orderdetailordertotalfee'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.orderdetail_llscore, "field 'llScore'", LinearLayout.class);

    // Unlike the views that follow, these two address and score layouts get no listener, so they
    // need no stored reference for unbind.
    target.orderdetailLlAddress = Utils.findRequiredViewAsType(source, R.id.orderdetail_llAddress, "field 'orderdetailLlAddress'", LinearLayout.class);

    // Found and cast as two steps because the same view is needed both as the field and as the
    // click target kept for unbind.
    view = Utils.findRequiredView(source, R.id.orderdetail_contactbusiness, "field 'orderdetailContactbusiness' and method 'onClick'");
    target.orderdetailContactbusiness = Utils.castView(view, R.id.orderdetail_contactbusiness, "field 'orderdetailContactbusiness'", LinearLayout.class);
    view2131166192 = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first one has
    // been handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same target method, which has to tell them apart by
        // view id.
        target.onClick(p0);
      }
    });

    target.orderdetailCouponLl = Utils.findRequiredViewAsType(source, R.id.orderdetail_coupon_ll, "field 'orderdetailCouponLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_look, "field 'orderLook' and method 'onClick'");
    target.orderLook = Utils.castView(view, R.id.order_look, "field 'orderLook'", TextView.class);
    view2131166160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderitem_cancel, "field 'orderitemCancel' and method 'onClick'");
    target.orderitemCancel = Utils.castView(view, R.id.orderitem_cancel, "field 'orderitemCancel'", TextView.class);
    view2131166211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderitem_pay, "field 'orderitemPay' and method 'onClick'");
    target.orderitemPay = Utils.castView(view, R.id.orderitem_pay, "field 'orderitemPay'", TextView.class);
    view2131166215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderitem_accept, "field 'orderitemAccept' and method 'onClick'");
    target.orderitemAccept = Utils.castView(view, R.id.orderitem_accept, "field 'orderitemAccept'", TextView.class);
    view2131166210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_return, "field 'orderReturn' and method 'onClick'");
    target.orderReturn = Utils.castView(view, R.id.order_return, "field 'orderReturn'", TextView.class);
    view2131166163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above even if something below throws.
    this.target = null;

    // Dropping these references stops the activity from keeping views alive after it has been
    // unbound.
    target.orderdetailCouponTv = null;
    target.orderdetailGoodslogistics = null;
    target.orderdetailAddressContact = null;
    target.orderdetailAddressPhone = null;
    target.orderdetailAddressAddress = null;
    target.orderdetailProductlist = null;
    target.orderdetailTransportfee = null;
    target.orderdetailDeratefee = null;
    target.orderdetailOrderfee = null;
    target.orderdetailOrderNo = null;
    target.orderdetailDate = null;
    target.orderdetailOrderstatus = null;
    target.orderdetailPaytype = null;
    target.orderdetailPaytime = null;
    target.orderdetailDeliverytype = null;
    target.orderdetailGuaguafee = null;
    target.orderdetailordertotalfee = null;
    target.llScore = null;
    target.orderdetailLlAddress = null;
    target.orderdetailContactbusiness = null;
    target.orderdetailCouponLl = null;
    target.orderLook = null;
    target.orderitemCancel = null;
    target.orderitemPay = null;
    target.orderitemAccept = null;
    target.orderReturn = null;

    // Each listener captures the target, so it is removed before the stored view reference is
    // dropped.
    view2131166192.setOnClickListener(null);
    view2131166192 = null;
    view2131166160.setOnClickListener(null);
    view2131166160 = null;
    view2131166211.setOnClickListener(null);
    view2131166211 = null;
    view2131166215.setOnClickListener(null);
    view2131166215 = null;
    view2131166210.setOnClickListener(null);
    view2131166210 = null;
    view2131166163.setOnClickListener(null);
    view2131166163 = null;

    // Runs last, so the base class's title bindings are cleared only after this class's own
    // fields.
    super.unbind();
  }
}
