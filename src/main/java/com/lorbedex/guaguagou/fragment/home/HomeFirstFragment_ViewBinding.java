/*
 * Connects HomeFirstFragment's view fields to the views in its layout and forwards clicks on four
 * of them to its onClick. The constructor finds each view in source by id, checks its type and
 * stores it in the matching target field. Four views, home_news, empty_layout, tv_home_ms_more and
 * tv_same_city_more, also get a debouncing click listener and are kept in fields here. unbind is
 * called once. It sets every bound field on the target to null and detaches the four listeners, so
 * the fragment must not use these fields afterwards.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.daimajia.slider.library.SliderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target until unbind, so a binding that is kept alive also keeps the fragment and its
 * views reachable.
 */
public class HomeFirstFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private HomeFirstFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View homeNewsClick;
  private View emptyLayoutClick;
  private View tvHomeMsMoreClick;
  private View tvSameCityMoreClick;

  /**
   * Runs on the UI thread with source as the fragment's root view. Any id missing from it, or
   * bound to a view of another type, makes the lookup throw with the field named in the message.
   */
  @UiThread
  public HomeFirstFragment_ViewBinding(final HomeFirstFragment target, View source) {
    this.target = target;

    View view;
    // The separate find and cast steps are used where the same view also needs a listener. The
    // description text is used only in the error raised when the lookup fails.
    view = Utils.findRequiredView(source, R.id.home_news, "field 'homeNews' and method 'onClick'");
    target.homeNews = Utils.castView(view, R.id.home_news, "field 'homeNews'", LinearLayout.class);
    homeNewsClick = view;
    // DebouncingOnClickListener ignores a click that lands before clicks are re-enabled after the
    // previous one, so a double tap runs onClick once. p0 is the clicked view, which onClick can
    // tell apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that need
    // no listener.
    target.fragment_home = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragment_home'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tipImageView = Utils.findRequiredViewAsType(source, R.id.tipImageView, "field 'tipImageView'", ImageView.class);
    target.homeSlider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'homeSlider'", SliderLayout.class);
    target.homeMenu = Utils.findRequiredViewAsType(source, R.id.home_menu, "field 'homeMenu'", RecyclerView.class);
    target.imgHoomeAdv = Utils.findRequiredViewAsType(source, R.id.img_hoome_adv, "field 'imgHoomeAdv'", ImageView.class);
    target.homeFlipenews = Utils.findRequiredViewAsType(source, R.id.home_flipenews, "field 'homeFlipenews'", ViewFlipper.class);
    target.recyclerHomeGoods = Utils.findRequiredViewAsType(source, R.id.recycler_home_goods, "field 'recyclerHomeGoods'", RecyclerView.class);
    // Same pattern as home_news: the empty layout is bound to a field and its clicks also go to
    // onClick.
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onClick'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    emptyLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.mine_like_view, "field 'likeView'", LinearLayout.class);
    target.productRecycler = Utils.findRequiredViewAsType(source, R.id.order_product_recycler, "field 'productRecycler'", RecyclerView.class);
    target.imgHomeShop = Utils.findRequiredViewAsType(source, R.id.img_home_shop, "field 'imgHomeShop'", ImageView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recyclerType, "field 'recyclerType'", RecyclerView.class);
    target.recyclerShopVideo = Utils.findRequiredViewAsType(source, R.id.recycler_shopVideo, "field 'recyclerShopVideo'", RecyclerView.class);
    target.imgHomeAdv = Utils.findRequiredViewAsType(source, R.id.img_home_adv, "field 'imgHomeAdv'", ImageView.class);
    target.llHomeShop = Utils.findRequiredViewAsType(source, R.id.ll_home_shop, "field 'llHomeShop'", LinearLayout.class);
    target.miaoshaTv = Utils.findRequiredViewAsType(source, R.id.miaosha_tv, "field 'miaoshaTv'", TextView.class);
    target.miaoshaTimeTv = Utils.findRequiredViewAsType(source, R.id.miaosha_time_tv, "field 'miaoshaTimeTv'", TextView.class);
    target.homeTypeMiaoshaLl = Utils.findRequiredViewAsType(source, R.id.home_type_miaosha_ll, "field 'homeTypeMiaoshaLl'", LinearLayout.class);
    target.recyclerMs = Utils.findRequiredViewAsType(source, R.id.recycler_Ms, "field 'recyclerMs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_ms_more, "field 'tvHomeMsMore' and method 'onClick'");
    target.tvHomeMsMore = Utils.castView(view, R.id.tv_home_ms_more, "field 'tvHomeMsMore'", TextView.class);
    tvHomeMsMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHomeShopVideo = Utils.findRequiredViewAsType(source, R.id.tv_home_shopVideo, "field 'tvHomeShopVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_same_city_more, "field 'tvSameCityMore' and method 'onClick'");
    target.tvSameCityMore = Utils.castView(view, R.id.tv_same_city_more, "field 'tvSameCityMore'", TextView.class);
    tvSameCityMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerSameCity = Utils.findRequiredViewAsType(source, R.id.recycler_same_city, "field 'recyclerSameCity'", RecyclerView.class);
    target.llSameCityProduct = Utils.findRequiredViewAsType(source, R.id.ll_same_city_product, "field 'llSameCityProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFirstFragment target = this.target;
    // A second unbind throws instead of doing nothing, so callers call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above catches any later call.
    this.target = null;

    // Nulling each field drops the fragment's references to the old views, so they are not held
    // once the layout is discarded.
    target.homeNews = null;
    target.fragment_home = null;
    target.refreshLayout = null;
    target.tipImageView = null;
    target.homeSlider = null;
    target.homeMenu = null;
    target.imgHoomeAdv = null;
    target.homeFlipenews = null;
    target.recyclerHomeGoods = null;
    target.emptyLayout = null;
    target.dialogView = null;
    target.llBg = null;
    target.likeView = null;
    target.productRecycler = null;
    target.imgHomeShop = null;
    target.recyclerType = null;
    target.recyclerShopVideo = null;
    target.imgHomeAdv = null;
    target.llHomeShop = null;
    target.miaoshaTv = null;
    target.miaoshaTimeTv = null;
    target.homeTypeMiaoshaLl = null;
    target.recyclerMs = null;
    target.tvHomeMsMore = null;
    target.tvHomeShopVideo = null;
    target.tvSameCityMore = null;
    target.recyclerSameCity = null;
    target.llSameCityProduct = null;

    // The listeners capture target, so they are detached from the kept views; otherwise the view
    // tree would keep the fragment reachable.
    homeNewsClick.setOnClickListener(null);
    homeNewsClick = null;
    emptyLayoutClick.setOnClickListener(null);
    emptyLayoutClick = null;
    tvHomeMsMoreClick.setOnClickListener(null);
    tvHomeMsMoreClick = null;
    tvSameCityMoreClick.setOnClickListener(null);
    tvSameCityMoreClick = null;
  }
}
