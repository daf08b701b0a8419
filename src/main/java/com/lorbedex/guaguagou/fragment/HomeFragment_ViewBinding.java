/*
 * Binds the home screen's views into a HomeFragment and routes clicks on eight of them to its
 * single onClick method. The constructor finds each view in the inflated source by resource ID,
 * casts it to the field's declared type and stores it on the target. For each clickable view it
 * also keeps the view in a private field, so its listener can be removed later. unbind reverses
 * all of this and may run only once per binding; a second call throws.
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
import com.lorbedex.guaguagou.widget.AutoPollRecyclerView;
import com.daimajia.slider.library.SliderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private HomeFragment target;

  /**
   * Each of these eight fields holds a view that was given a click listener. It is kept only so
   * unbind can detach that listener.
   */
  private View view2131558789;

  private View view2131558791;

  private View view2131558800;

  private View view2131558704;

  private View view2131558705;

  private View view2131558808;

  private View view2131558696;

  private View view2131558787;

  /**
   * Must run on the main thread, after the layout holding all these IDs has been inflated into
   * source. Each required lookup throws, naming the field, when a view is missing or has another
   * type. So a layout change that drops or retypes an ID fails at binding time instead of leaving
   * a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, then cast into the field,
    // remembered, and given the listener.
    View view;
    target.tipImageView = Utils.findRequiredViewAsType(source, R.id.tipImageView, "field 'tipImageView'", ImageView.class);
    target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
    target.homeSlider = Utils.findRequiredViewAsType(source, R.id.home_slider, "field 'homeSlider'", SliderLayout.class);
    target.homeLlMiaoSha = Utils.findRequiredViewAsType(source, R.id.home_llMiaosha, "field 'homeLlMiaoSha'", LinearLayout.class);
    target.over = Utils.findRequiredViewAsType(source, R.id.tv_Miaosha_over, "field 'over'", TextView.class);
    target.homeScorll = Utils.findRequiredViewAsType(source, R.id.home_scorll, "field 'homeScorll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_city, "field 'homeCity' and method 'onClick'");
    target.homeCity = Utils.castView(view, R.id.home_city, "field 'homeCity'", ImageView.class);
    view2131558789 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still waiting for its reset, so a fast double tap reaches target.onClick once.
    // Every listener here forwards to the same onClick, which must tell views apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onClick'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", TextView.class);
    view2131558791 = view;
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
    view2131558800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeMiaoshaHour = Utils.findRequiredViewAsType(source, R.id.home_miaoshaHour, "field 'homeMiaoshaHour'", TextView.class);
    target.homeMiaoshaMinite = Utils.findRequiredViewAsType(source, R.id.home_miaoshaMinite, "field 'homeMiaoshaMinite'", TextView.class);
    target.homeMiaoshaSecond = Utils.findRequiredViewAsType(source, R.id.home_miaoshaSecond, "field 'homeMiaoshaSecond'", TextView.class);
    target.recycleType = Utils.findRequiredViewAsType(source, R.id.rv_hometype, "field 'recycleType'", RecyclerView.class);
    target.recycleMoments = Utils.findRequiredViewAsType(source, R.id.rv_moments, "field 'recycleMoments'", RecyclerView.class);
    target.recyclerHomeMenu = Utils.findRequiredViewAsType(source, R.id.homeMenu, "field 'recyclerHomeMenu'", RecyclerView.class);
    target.homeAd1 = Utils.findRequiredViewAsType(source, R.id.home_ad1, "field 'homeAd1'", ImageView.class);
    target.homeAd2 = Utils.findRequiredViewAsType(source, R.id.home_ad2, "field 'homeAd2'", ImageView.class);
    target.homeAd3 = Utils.findRequiredViewAsType(source, R.id.home_ad3, "field 'homeAd3'", ImageView.class);
    target.sliderAdds = Utils.findRequiredViewAsType(source, R.id.home_adpics, "field 'sliderAdds'", SliderLayout.class);
    target.recyclerProNews = Utils.findRequiredViewAsType(source, R.id.home_recycleNews, "field 'recyclerProNews'", AutoPollRecyclerView.class);
    target.fragment_home = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragment_home'", RelativeLayout.class);
    target.homeVideoRl = Utils.findRequiredViewAsType(source, R.id.home_videoRl, "field 'homeVideoRl'", RelativeLayout.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.exclusiveRecycle = Utils.findRequiredViewAsType(source, R.id.exclusive_recycle, "field 'exclusiveRecycle'", RecyclerView.class);
    target.exclusiveLl = Utils.findRequiredViewAsType(source, R.id.exclusiveLl, "field 'exclusiveLl'", LinearLayout.class);
    target.exclusiveImage = Utils.findRequiredViewAsType(source, R.id.exclusiveImage, "field 'exclusiveImage'", ImageView.class);
    // From here on, views are bound only for their click. The fragment gets no field for them, so
    // only this binding's private fields refer to them.
    view = Utils.findRequiredView(source, R.id.home_message_ll, "method 'onClick'");
    view2131558704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_moment, "method 'onClick'");
    view2131558705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_promore, "method 'onClick'");
    view2131558808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_layout, "method 'onClick'");
    view2131558696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exclusive_more, "method 'onClick'");
    view2131558787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's view references so the fragment does not keep a destroyed view tree
   * alive. The target is nulled first, so a second call fails fast with IllegalStateException.
   * CallSuper requires any subclass override to call this as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipImageView = null;
    target.dialogView = null;
    target.homeSlider = null;
    target.homeLlMiaoSha = null;
    target.over = null;
    target.homeScorll = null;
    target.homeCity = null;
    target.homeMessage = null;
    target.homeSearch = null;
    target.homeTitle = null;
    target.refreshLayout = null;
    target.viewFlipper = null;
    target.homeNews = null;
    target.homeMiaoshaHour = null;
    target.homeMiaoshaMinite = null;
    target.homeMiaoshaSecond = null;
    target.recycleType = null;
    target.recycleMoments = null;
    target.recyclerHomeMenu = null;
    target.homeAd1 = null;
    target.homeAd2 = null;
    target.homeAd3 = null;
    target.sliderAdds = null;
    target.recyclerProNews = null;
    target.fragment_home = null;
    target.homeVideoRl = null;
    target.videoImage = null;
    target.exclusiveRecycle = null;
    target.exclusiveLl = null;
    target.exclusiveImage = null;

    // Each listener captures the target fragment, so removing it breaks the link from view to
    // fragment. The view fields are then nulled so this binding holds no views either.
    view2131558789.setOnClickListener(null);
    view2131558789 = null;
    view2131558791.setOnClickListener(null);
    view2131558791 = null;
    view2131558800.setOnClickListener(null);
    view2131558800 = null;
    view2131558704.setOnClickListener(null);
    view2131558704 = null;
    view2131558705.setOnClickListener(null);
    view2131558705 = null;
    view2131558808.setOnClickListener(null);
    view2131558808 = null;
    view2131558696.setOnClickListener(null);
    view2131558696 = null;
    view2131558787.setOnClickListener(null);
    view2131558787 = null;
  }
}
