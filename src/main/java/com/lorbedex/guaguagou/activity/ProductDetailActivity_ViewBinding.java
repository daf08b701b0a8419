/*
 * Wires the product detail screen by finding its views and storing each one on the activity: the
 * title bar, the cart, service, add-to-cart, buy-now and collection buttons, the not-started
 * label, the snap page layout and the bottom bar. All five buttons send clicks to the activity's
 * single onClick, which has to tell them apart by the clicked view's id. Each button view is also
 * kept in a private field so unbind can detach its listener, and the base title binding is
 * released last.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.McoySnapPageLayout;

public class ProductDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ProductDetailActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners; the activity's own fields
   * are nulled first, so they cannot be used for that.
   */
  private View goShopCardView;
  private View goServiceView;
  private View addToShopCardView;
  private View buyNowView;
  private View collectionView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the decor view as the search root, so call it only after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'llTitle'", LinearLayout.class);
    View view;
    // Lookup and cast are split so the same view can be stored as a TextView and also given a
    // listener; the description string appears only in the exception thrown when the id is absent
    // or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.productdetail_goShopCard, "field 'productdetailGoShopCard' and method 'onClick'");
    target.productdetailGoShopCard = Utils.castView(view, R.id.productdetail_goShopCard, "field 'productdetailGoShopCard'", TextView.class);
    goShopCardView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any
    // debouncing listener is still being handled, so a fast double tap does not reach onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetail_goService, "field 'productdetailGoService' and method 'onClick'");
    target.productdetailGoService = Utils.castView(view, R.id.productdetail_goService, "field 'productdetailGoService'", TextView.class);
    goServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetail_addToShopCard, "field 'productdetailAddToShopCard' and method 'onClick'");
    target.productdetailAddToShopCard = Utils.castView(view, R.id.productdetail_addToShopCard, "field 'productdetailAddToShopCard'", TextView.class);
    addToShopCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.productdetail_buyNow, "field 'productdetailBuyNow' and method 'onClick'");
    target.productdetailBuyNow = Utils.castView(view, R.id.productdetail_buyNow, "field 'productdetailBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.productdetailNotStart = Utils.findRequiredViewAsType(source, R.id.productdetail_notStart, "field 'productdetailNotStart'", TextView.class);
    target.fproductPageLayout = Utils.findRequiredViewAsType(source, R.id.fproductPageLayout, "field 'fproductPageLayout'", McoySnapPageLayout.class);
    view = Utils.findRequiredView(source, R.id.productdetail_collection, "field 'tvCollection' and method 'onClick'");
    target.tvCollection = Utils.castView(view, R.id.productdetail_collection, "field 'tvCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.productbottom = Utils.findRequiredViewAsType(source, R.id.productbottom, "field 'productbottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of calling setOnClickListener on
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.productdetailGoShopCard = null;
    target.productdetailGoService = null;
    target.productdetailAddToShopCard = null;
    target.productdetailBuyNow = null;
    target.productdetailNotStart = null;
    target.fproductPageLayout = null;
    target.tvCollection = null;
    target.productbottom = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the views no longer keep the activity reachable.
    goShopCardView.setOnClickListener(null);
    goShopCardView = null;
    goServiceView.setOnClickListener(null);
    goServiceView = null;
    addToShopCardView.setOnClickListener(null);
    addToShopCardView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;

    // The parent binding is released after this class's fields, the reverse of construction, where
    // it was bound first.
    super.unbind();
  }
}
