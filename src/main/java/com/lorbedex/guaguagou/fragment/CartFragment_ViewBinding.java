/*
 * Connects a CartFragment to its inflated layout. The constructor finds each required view in
 * source, casts it to the field's declared type and assigns it to the fragment. It also gives the
 * buy, delete and select-all views debounced click listeners that forward to the fragment's
 * onClick. Those three views are kept in this object's own fields so unbind can detach their
 * listeners later. unbind clears the fragment's fields, removes the listeners and then lets the
 * parent binding release its views; a second call finds target null and throws.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleFragment_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null means the binding has already been released.
   */
  private CartFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach this view and remove its
   * listener after the fragment field is nulled.
   */
  private View shopcartBuyClickView;

  private View shopcartDeleteClickView;

  private View selectAllClickView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    // The parent binding handles the views shared with the base title fragment before the
    // cart-specific lookups below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.shopcart_buy, "field 'shopcartBuy' and method 'onClick'");
    target.shopcartBuy = Utils.castView(view, R.id.shopcart_buy, "field 'shopcartBuy'", TextView.class);
    shopcartBuyClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a fast double tap on buy does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views forward to this one onClick, so the fragment must tell them
        // apart by the view passed in.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and fails if the view is
    // missing or of another class.
    target.shopcartMoney = Utils.findRequiredViewAsType(source, R.id.shopcart_money, "field 'shopcartMoney'", TextView.class);
    target.shopcartLlmoney = Utils.findRequiredViewAsType(source, R.id.shopcart_llmoney, "field 'shopcartLlmoney'", LinearLayout.class);
    target.shopcartBottomview = Utils.findRequiredViewAsType(source, R.id.shopcart_bottomview, "field 'shopcartBottomview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcart_delete, "field 'shopcartDelete' and method 'onClick'");
    target.shopcartDelete = Utils.castView(view, R.id.shopcart_delete, "field 'shopcartDelete'", TextView.class);
    shopcartDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopcartLldelete = Utils.findRequiredViewAsType(source, R.id.shopcart_lldelete, "field 'shopcartLldelete'", LinearLayout.class);
    target.shopcartProductlist = Utils.findRequiredViewAsType(source, R.id.shopcart_productlist, "field 'shopcartProductlist'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcart_selectAll, "field 'selectAll' and method 'onClick'");
    target.selectAll = Utils.castView(view, R.id.shopcart_selectAll, "field 'selectAll'", TextView.class);
    selectAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartLikeview = Utils.findRequiredViewAsType(source, R.id.cart_likeview, "field 'cartLikeview'", LinearLayout.class);
    target.shocartSuggestView = Utils.findRequiredViewAsType(source, R.id.shocartSuggestView, "field 'shocartSuggestView'", NestedScrollView.class);
    target.recyclerSuggestion = Utils.findRequiredViewAsType(source, R.id.shocartsuggest_recycle, "field 'recyclerSuggestion'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // Guards against a second unbind, which would otherwise work on a binding that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree, so it can be
    // released while the fragment object lives on.
    target.shopcartBuy = null;
    target.shopcartMoney = null;
    target.shopcartLlmoney = null;
    target.shopcartBottomview = null;
    target.shopcartDelete = null;
    target.shopcartLldelete = null;
    target.shopcartProductlist = null;
    target.emptyview = null;
    target.selectAll = null;
    target.cartLikeview = null;
    target.shocartSuggestView = null;
    target.recyclerSuggestion = null;
    target.refreshLayout = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the fragment.
    shopcartBuyClickView.setOnClickListener(null);
    shopcartBuyClickView = null;
    shopcartDeleteClickView.setOnClickListener(null);
    shopcartDeleteClickView = null;
    selectAllClickView.setOnClickListener(null);
    selectAllClickView = null;

    // The parent unbinds last, after the cart-specific fields and listeners are cleared.
    super.unbind();
  }
}
