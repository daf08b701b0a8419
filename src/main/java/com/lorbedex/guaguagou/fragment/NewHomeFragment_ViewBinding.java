/*
 * Binds NewHomeFragment's view fields to views in its layout by id, and routes clicks from six
 * views to the fragment's single onClick method. The constructor looks up every view and casts it
 * to the field's type, and for each clickable one it keeps a reference in one of the view-prefixed
 * fields so unbind can detach the listener later. unbind nulls every field on the fragment,
 * removes all six click listeners, and throws if called a second time. A missing or wrongly typed
 * view makes construction fail, with an error naming the field.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.daimajia.slider.library.SliderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NewHomeFragment target;

  /**
   * These six fields hold clickable views only so unbind can remove their listeners; otherwise the
   * listeners would keep referring to the fragment after unbinding.
   */
  private View view2131165739;

  private View view2131165744;

  private View view2131165756;

  private View view2131165749;

  private View view2131165574;

  private View view2131165586;

  /**
   * Marked to run on the main thread because it touches views; source is the root view searched
   * for every id.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // This local is reused for each view that needs both a field and a click handler: the view is
    // looked up once, cast into the field, remembered for unbind, and then given a listener.
    View view;
    // Views without a click handler are looked up and cast to the field's type in one step.
    target.tipImageView = Utils.findRequiredViewAsType(source, R.id.tipImageView, "field 'tipImageView'", ImageView.class);
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
    target.homeSlider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'homeSlider'", SliderLayout.class);
    target.homeScorll = Utils.findRequiredViewAsType(source, R.id.home_scorll, "field 'homeScorll'", NestedScrollView.class);
    // The description names both the field and the method, so a failure message says what the
    // missing view was needed for.
    view = Utils.findRequiredView(source, R.id.home_city, "field 'homeCity' and method 'onClick'");
    target.homeCity = Utils.castView(view, R.id.home_city, "field 'homeCity'", ImageView.class);
    view2131165739 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-loop pass, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards to the same target.onClick and passes the clicked view, so one
        // method serves all six.
        target.onClick(p0);
      }
    });
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", LinearLayout.class);
    target.hometopMessageImage = Utils.findRequiredViewAsType(source, R.id.home_topmessageimage, "field 'hometopMessageImage'", ImageView.class);
    target.hometopMessageText = Utils.findRequiredViewAsType(source, R.id.home_topmessagetext, "field 'hometopMessageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onClick'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", TextView.class);
    view2131165756 = view;
    // Same pattern as homeCity: field assignment, remembered view, and a debounced click forwarded
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.home_flipenews, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.home_news, "field 'homeNews' and method 'onClick'");
    target.homeNews = Utils.castView(view, R.id.home_news, "field 'homeNews'", LinearLayout.class);
    view2131165749 = view;
    // Same pattern again for the news strip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleStoreType = Utils.findRequiredViewAsType(source, R.id.rv_storetype, "field 'recycleStoreType'", RecyclerView.class);
    target.recyclerHomeMenu = Utils.findRequiredViewAsType(source, R.id.homeMenu, "field 'recyclerHomeMenu'", RecyclerView.class);
    target.homeAddListView = Utils.findRequiredViewAsType(source, R.id.homeaddlistview, "field 'homeAddListView'", LinearLayout.class);
    target.homeAd1 = Utils.findRequiredViewAsType(source, R.id.home_ad1, "field 'homeAd1'", ImageView.class);
    target.homeAd2 = Utils.findRequiredViewAsType(source, R.id.home_ad2, "field 'homeAd2'", ImageView.class);
    target.homeAd3 = Utils.findRequiredViewAsType(source, R.id.home_ad3, "field 'homeAd3'", ImageView.class);
    target.sliderAdds = Utils.findRequiredViewAsType(source, R.id.home_adpics, "field 'sliderAdds'", SliderLayout.class);
    target.recycleSeckillTime = Utils.findRequiredViewAsType(source, R.id.home_recycleSeckillTime, "field 'recycleSeckillTime'", RecyclerView.class);
    target.recyclerProNews = Utils.findRequiredViewAsType(source, R.id.home_recycleNews, "field 'recyclerProNews'", RecyclerView.class);
    target.llMiaoshaview = Utils.findRequiredViewAsType(source, R.id.ll_miansha_view, "field 'llMiaoshaview'", LinearLayout.class);
    target.fragment_home = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragment_home'", RelativeLayout.class);
    target.homeVideoRl = Utils.findRequiredViewAsType(source, R.id.home_videoRl, "field 'homeVideoRl'", RelativeLayout.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.exclusiveRecycle = Utils.findRequiredViewAsType(source, R.id.exclusive_recycle, "field 'exclusiveRecycle'", RecyclerView.class);
    target.exclusiveLl = Utils.findRequiredViewAsType(source, R.id.exclusiveLl, "field 'exclusiveLl'", LinearLayout.class);
    target.exclusiveImage = Utils.findRequiredViewAsType(source, R.id.exclusiveImage, "field 'exclusiveImage'", ImageView.class);
    target.LL_Pic1 = Utils.findRequiredViewAsType(source, R.id.homenewPic1ll, "field 'LL_Pic1'", LinearLayout.class);
    target.imagePic1img1 = Utils.findRequiredViewAsType(source, R.id.homenewPic1img1, "field 'imagePic1img1'", ImageView.class);
    target.imagePic1img2 = Utils.findRequiredViewAsType(source, R.id.homenewPic1img2, "field 'imagePic1img2'", ImageView.class);
    target.LL_Pic2 = Utils.findRequiredViewAsType(source, R.id.homenewPic2ll, "field 'LL_Pic2'", LinearLayout.class);
    target.imagePic2img1 = Utils.findRequiredViewAsType(source, R.id.homenewPic2img1, "field 'imagePic2img1'", ImageView.class);
    target.imagePic2img2 = Utils.findRequiredViewAsType(source, R.id.homenewPic2img2, "field 'imagePic2img2'", ImageView.class);
    target.llRecommendProView = Utils.findRequiredViewAsType(source, R.id.homeRecomondProView, "field 'llRecommendProView'", LinearLayout.class);
    target.recommendRecycle = Utils.findRequiredViewAsType(source, R.id.homeRecommondRecycle, "field 'recommendRecycle'", RecyclerView.class);
    // The last three views are bound for clicks only and have no field on the fragment, so they
    // are found with findRequiredView and never cast.
    view = Utils.findRequiredView(source, R.id.home_message_ll, "method 'onClick'");
    view2131165744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_layout, "method 'onClick'");
    view2131165574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exclusive_more, "method 'onClick'");
    view2131165586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled, so this.target marks the binding as used
    // while the copy is used to clear the fragment's fields.
    NewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view hierarchy from the fragment; fragment code that runs
    // later, such as a network callback, has to check these fields for null.
    target.tipImageView = null;
    target.dialogView = null;
    target.homeSlider = null;
    target.homeScorll = null;
    target.homeCity = null;
    target.homeMessage = null;
    target.hometopMessageImage = null;
    target.hometopMessageText = null;
    target.homeSearch = null;
    target.homeTitle = null;
    target.refreshLayout = null;
    target.viewFlipper = null;
    target.homeNews = null;
    target.recycleStoreType = null;
    target.recyclerHomeMenu = null;
    target.homeAddListView = null;
    target.homeAd1 = null;
    target.homeAd2 = null;
    target.homeAd3 = null;
    target.sliderAdds = null;
    target.recycleSeckillTime = null;
    target.recyclerProNews = null;
    target.llMiaoshaview = null;
    target.fragment_home = null;
    target.homeVideoRl = null;
    target.videoImage = null;
    target.exclusiveRecycle = null;
    target.exclusiveLl = null;
    target.exclusiveImage = null;
    target.LL_Pic1 = null;
    target.imagePic1img1 = null;
    target.imagePic1img2 = null;
    target.LL_Pic2 = null;
    target.imagePic2img1 = null;
    target.imagePic2img2 = null;
    target.llRecommendProView = null;
    target.recommendRecycle = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // at the fragment. These calls rely on the constructor having set all six view fields;
    // construction either sets them all or throws.
    view2131165739.setOnClickListener(null);
    view2131165739 = null;
    view2131165756.setOnClickListener(null);
    view2131165756 = null;
    view2131165749.setOnClickListener(null);
    view2131165749 = null;
    view2131165744.setOnClickListener(null);
    view2131165744 = null;
    view2131165574.setOnClickListener(null);
    view2131165574 = null;
    view2131165586.setOnClickListener(null);
    view2131165586 = null;
  }
}
