/*
 * Connects a fragment's inflated layout to that fragment's view fields and sends clicks on many of
 * those views to its single onClick method. The constructor looks up each id under the given root
 * view, casts the result into the matching field on the fragment, and, for clickable ids, installs
 * a listener that calls target.onClick with the clicked view. It also keeps each clickable view in
 * its own field here, because unbind needs those references to detach the listeners. The order of
 * use is fixed: construct with the inflated root, then call unbind once, since a second call
 * throws.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from the constructor until unbind, and unbind sets it
   * to null to mark that the bindings are cleared.
   */
  private NewMineFragment target;

  /**
   * This field and the View fields below hold only the views that get a click listener. unbind
   * uses them to remove those listeners without reading the fragment's fields, which it has
   * already set to null by then.
   */
  private View mineServiceView;

  private View mineImgQrCodeView;

  private View mineImgSetView;

  private View mineAlbumView;

  private View mineMomentsView;

  private View mineFootprintView;

  private View mineMoreOrderView;

  private View minePaymentView;

  private View mineDeliveryView;

  private View mineReceiveView;

  private View mineCompleteView;

  private View mineReturnView;

  private View mineIntegralView;

  private View mineIntegralMallView;

  private View mineCouponView;

  private View mineSnailTicketView;

  private View mineShareView;

  private View mineJoinView;

  private View mineGuideView;

  private View mineQuestionView;

  private View mineProductRecyclerView;

  private View mineHeadLLView;

  private View mineLevelImageView;

  /**
   * Kept only here: mine_collection has a listener but no field on the fragment, so this is the
   * only reference unbind can use to detach it.
   */
  private View mineCollectionView;

  /**
   * source must be the root that contains every listed id. Each lookup is required: if an id is
   * absent or has the wrong view type, Butter Knife throws, and the quoted description ("field 'x'
   * and method 'onClick'") names what failed in the message. Binding stops at the first failure,
   * so later fields stay unset.
   */
  @UiThread
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    target.mineTitle = Utils.findRequiredViewAsType(source, R.id.mine_title, "field 'mineTitle'", LinearLayout.class);
    // One local is reused for every clickable id. It is found once, cast into the fragment field,
    // saved into the binding field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mine_service, "field 'mineService' and method 'onClick'");
    target.mineService = Utils.castView(view, R.id.mine_service, "field 'mineService'", ImageView.class);
    mineServiceView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread runs a posted re-enable. A fast double tap therefore reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same target.onClick. The fragment has to
        // tell the sources apart by the clicked view, for example by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img_qr_code, "field 'mineImgQrCode' and method 'onClick'");
    target.mineImgQrCode = Utils.castView(view, R.id.mine_img_qr_code, "field 'mineImgQrCode'", ImageView.class);
    mineImgQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img_set, "field 'mineImgSet' and method 'onClick'");
    target.mineImgSet = Utils.castView(view, R.id.mine_img_set, "field 'mineImgSet'", ImageView.class);
    mineImgSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // mineHead and minePhone are looked up and typed, but get no listener, so taps on them reach
    // onClick only if a clickable parent catches them.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    // From here to mine_return, the text rows are bound the same way. Each one gets both a typed
    // fragment field and a debounced listener.
    view = Utils.findRequiredView(source, R.id.mine_album, "field 'mineAlbum' and method 'onClick'");
    target.mineAlbum = Utils.castView(view, R.id.mine_album, "field 'mineAlbum'", TextView.class);
    mineAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_moments, "field 'mineMoments' and method 'onClick'");
    target.mineMoments = Utils.castView(view, R.id.mine_moments, "field 'mineMoments'", TextView.class);
    mineMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_footprint, "field 'mineFootprint' and method 'onClick'");
    target.mineFootprint = Utils.castView(view, R.id.mine_footprint, "field 'mineFootprint'", TextView.class);
    mineFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The order status rows (more orders, payment, delivery, receive, complete, return) are bound
    // like the others. Their badge containers are looked up separately further down.
    view = Utils.findRequiredView(source, R.id.mine_moreOrder, "field 'mineMoreOrder' and method 'onClick'");
    target.mineMoreOrder = Utils.castView(view, R.id.mine_moreOrder, "field 'mineMoreOrder'", TextView.class);
    mineMoreOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_payment, "field 'minePayment' and method 'onClick'");
    target.minePayment = Utils.castView(view, R.id.mine_payment, "field 'minePayment'", TextView.class);
    minePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_delivery, "field 'mineDelivery' and method 'onClick'");
    target.mineDelivery = Utils.castView(view, R.id.mine_delivery, "field 'mineDelivery'", TextView.class);
    mineDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_receive, "field 'mineReceive' and method 'onClick'");
    target.mineReceive = Utils.castView(view, R.id.mine_receive, "field 'mineReceive'", TextView.class);
    mineReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_complete, "field 'mineComplete' and method 'onClick'");
    target.mineComplete = Utils.castView(view, R.id.mine_complete, "field 'mineComplete'", TextView.class);
    mineCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_return, "field 'mineReturn' and method 'onClick'");
    target.mineReturn = Utils.castView(view, R.id.mine_return, "field 'mineReturn'", TextView.class);
    mineReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The points, points mall, coupon and snail ticket rows follow the same find, cast, store and
    // listen sequence.
    view = Utils.findRequiredView(source, R.id.mine_integral, "field 'mineIntegral' and method 'onClick'");
    target.mineIntegral = Utils.castView(view, R.id.mine_integral, "field 'mineIntegral'", TextView.class);
    mineIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_integral_mall, "field 'mineIntegralMall' and method 'onClick'");
    target.mineIntegralMall = Utils.castView(view, R.id.mine_integral_mall, "field 'mineIntegralMall'", TextView.class);
    mineIntegralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon, "field 'mineCoupon' and method 'onClick'");
    target.mineCoupon = Utils.castView(view, R.id.mine_coupon, "field 'mineCoupon'", TextView.class);
    mineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_snail_ticket, "field 'mineSnailTicket' and method 'onClick'");
    target.mineSnailTicket = Utils.castView(view, R.id.mine_snail_ticket, "field 'mineSnailTicket'", TextView.class);
    mineSnailTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Share, join, guide and question rows are bound the same way. Each needs both a field and an
    // onClick route on the fragment.
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onClick'");
    target.mineShare = Utils.castView(view, R.id.mine_share, "field 'mineShare'", TextView.class);
    mineShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_join, "field 'mineJoin' and method 'onClick'");
    target.mineJoin = Utils.castView(view, R.id.mine_join, "field 'mineJoin'", TextView.class);
    mineJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_guide, "field 'mineGuide' and method 'onClick'");
    target.mineGuide = Utils.castView(view, R.id.mine_guide, "field 'mineGuide'", TextView.class);
    mineGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_question, "field 'mineQuestion' and method 'onClick'");
    target.mineQuestion = Utils.castView(view, R.id.mine_question, "field 'mineQuestion'", TextView.class);
    mineQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A plain lookup with no listener; the view is only exposed to the fragment as a LinearLayout.
    target.mineLikeView = Utils.findRequiredViewAsType(source, R.id.mine_like_view, "field 'mineLikeView'", LinearLayout.class);
    // The click listener goes on the RecyclerView as a whole, not on its items. The view is cast
    // to RecyclerView, so the layout must use that class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.mine_product_recycler, "field 'mineProductRecycler' and method 'onClick'");
    target.mineProductRecycler = Utils.castView(view, R.id.mine_product_recycler, "field 'mineProductRecycler'", RecyclerView.class);
    mineProductRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The refresh layout and the five badge containers only need typed fields for the fragment to
    // update. None of them gets a listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.badgeViewPayment = Utils.findRequiredViewAsType(source, R.id.badgeView_payment, "field 'badgeViewPayment'", LinearLayout.class);
    target.badgeViewReceive = Utils.findRequiredViewAsType(source, R.id.badgeView_receive, "field 'badgeViewReceive'", LinearLayout.class);
    target.badgeViewDelivery = Utils.findRequiredViewAsType(source, R.id.badgeView_delivery, "field 'badgeViewDelivery'", LinearLayout.class);
    target.badgeViewComplete = Utils.findRequiredViewAsType(source, R.id.badgeView_complete, "field 'badgeViewComplete'", LinearLayout.class);
    target.badgeViewReturn = Utils.findRequiredViewAsType(source, R.id.badgeView_return, "field 'badgeViewReturn'", LinearLayout.class);
    // The header container is clickable, which gives the header area a route to onClick even
    // though mineHead itself has no listener.
    view = Utils.findRequiredView(source, R.id.mine_head_ll, "field 'mineHeadLL' and method 'onClick'");
    target.mineHeadLL = Utils.castView(view, R.id.mine_head_ll, "field 'mineHeadLL'", LinearLayout.class);
    mineHeadLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id mine_leveimage fills the fragment field imageLevel and is saved here as
    // mineLevelImageView. A lookup failure is reported under the name 'imageLevel', not the id
    // name.
    view = Utils.findRequiredView(source, R.id.mine_leveimage, "field 'imageLevel' and method 'onClick'");
    target.imageLevel = Utils.castView(view, R.id.mine_leveimage, "field 'imageLevel'", ImageView.class);
    mineLevelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The scroll view is looked up for the fragment's use only; it has no listener.
    target.mineNestedscroll = Utils.findRequiredViewAsType(source, R.id.mine_nestedscroll, "field 'mineNestedscroll'", NestedScrollView.class);
    // The description mentions only the method, because this view has no fragment field. Its sole
    // binding is the listener, and mineCollectionView is its only stored reference.
    view = Utils.findRequiredView(source, R.id.mine_collection, "method 'onClick'");
    mineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so its fields can still be cleared after this.target is
    // set to null. That null is what makes a second call fail at the check below.
    NewMineFragment target = this.target;
    // A repeated unbind fails fast rather than running into null binding fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set on the fragment is nulled, so the fragment stops referencing
    // the view hierarchy from this point on. Code in the fragment that runs after unbind must
    // allow for these nulls.
    target.mineTitle = null;
    target.mineService = null;
    target.mineImgQrCode = null;
    target.mineImgSet = null;
    target.mineHead = null;
    target.minePhone = null;
    target.mineAlbum = null;
    target.mineMoments = null;
    target.mineFootprint = null;
    target.mineMoreOrder = null;
    target.minePayment = null;
    target.mineDelivery = null;
    target.mineReceive = null;
    target.mineComplete = null;
    target.mineReturn = null;
    target.mineIntegral = null;
    target.mineIntegralMall = null;
    target.mineCoupon = null;
    target.mineSnailTicket = null;
    target.mineShare = null;
    target.mineJoin = null;
    target.mineGuide = null;
    target.mineQuestion = null;
    target.mineLikeView = null;
    target.mineProductRecycler = null;
    target.refreshLayout = null;
    target.badgeViewPayment = null;
    target.badgeViewReceive = null;
    target.badgeViewDelivery = null;
    target.badgeViewComplete = null;
    target.badgeViewReturn = null;
    target.mineHeadLL = null;
    target.imageLevel = null;
    target.mineNestedscroll = null;

    // Listeners are removed through the binding's own fields because the fragment's fields are
    // already null and mine_collection never had one. Detaching them drops each anonymous
    // listener's hold on the target.
    mineServiceView.setOnClickListener(null);
    mineServiceView = null;
    mineImgQrCodeView.setOnClickListener(null);
    mineImgQrCodeView = null;
    mineImgSetView.setOnClickListener(null);
    mineImgSetView = null;
    mineAlbumView.setOnClickListener(null);
    mineAlbumView = null;
    mineMomentsView.setOnClickListener(null);
    mineMomentsView = null;
    mineFootprintView.setOnClickListener(null);
    mineFootprintView = null;
    mineMoreOrderView.setOnClickListener(null);
    mineMoreOrderView = null;
    minePaymentView.setOnClickListener(null);
    minePaymentView = null;
    mineDeliveryView.setOnClickListener(null);
    mineDeliveryView = null;
    mineReceiveView.setOnClickListener(null);
    mineReceiveView = null;
    mineCompleteView.setOnClickListener(null);
    mineCompleteView = null;
    mineReturnView.setOnClickListener(null);
    mineReturnView = null;
    mineIntegralView.setOnClickListener(null);
    mineIntegralView = null;
    mineIntegralMallView.setOnClickListener(null);
    mineIntegralMallView = null;
    mineCouponView.setOnClickListener(null);
    mineCouponView = null;
    mineSnailTicketView.setOnClickListener(null);
    mineSnailTicketView = null;
    mineShareView.setOnClickListener(null);
    mineShareView = null;
    mineJoinView.setOnClickListener(null);
    mineJoinView = null;
    mineGuideView.setOnClickListener(null);
    mineGuideView = null;
    mineQuestionView.setOnClickListener(null);
    mineQuestionView = null;
    mineProductRecyclerView.setOnClickListener(null);
    mineProductRecyclerView = null;
    mineHeadLLView.setOnClickListener(null);
    mineHeadLLView = null;
    mineLevelImageView.setOnClickListener(null);
    mineLevelImageView = null;
    // The last clickable view is mine_collection, bound only by listener; after this line the
    // binding holds no views and no target.
    mineCollectionView.setOnClickListener(null);
    mineCollectionView = null;
  }
}
