/*
 * Binds the product list screen and stores its tab strip, product recycler view, refresh layout,
 * empty view, search box and the sale and price labels on the activity. The search box and the two
 * sort-type containers forward clicks to the activity's onClick. The two containers are not stored
 * on the activity at all, only in this binding, so that their listeners can be removed later.
 * Unbind nulls the activity fields, detaches the three listeners and then releases the base title
 * binding.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ProductListActivity target;

  /**
   * Only views that carry listeners are kept here; plain field bindings need no cleanup beyond
   * being nulled.
   */
  private View searchView;
  private View typeSaleView;
  private View typePriceView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.produtlist_tabs, "field 'tabLayout'", TabLayout.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.rv_products, "field 'rvProducts'", LD_EmptyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.home_search, "field 'productListSearch' and method 'onClick'");
    target.productListSearch = Utils.castView(view, R.id.home_search, "field 'productListSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.productlist_tvtypesale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.productlist_tvtypeprice, "field 'tvPrice'", TextView.class);
    // Only a listener is wanted for this container, so there is no cast and the description names
    // just the method; the text inside it is the separately bound tvSale.
    view = Utils.findRequiredView(source, R.id.productlist_typesale, "method 'onClick'");
    typeSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Works like the sale container: onClick receives this container's view, not tvPrice.
    view = Utils.findRequiredView(source, R.id.productlist_typeprice, "method 'onClick'");
    typePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvProducts = null;
    target.refreshLayout = null;
    target.emptyview = null;
    target.productListSearch = null;
    target.tvSale = null;
    target.tvPrice = null;

    // These views were never stored on the activity, so this is the only place their listeners are
    // dropped.
    searchView.setOnClickListener(null);
    searchView = null;
    typeSaleView.setOnClickListener(null);
    typeSaleView = null;
    typePriceView.setOnClickListener(null);
    typePriceView = null;

    super.unbind();
  }
}
