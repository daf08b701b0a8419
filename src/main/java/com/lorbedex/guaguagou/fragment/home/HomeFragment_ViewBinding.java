/*
 * Connects HomeFragment to its layout. The constructor finds each required view in source, casts
 * it to the field's type and stores it on the target, and gives the six clickable views a
 * debouncing listener that forwards to target.onClick. The clickable views are kept so unbind can
 * detach their listeners later. unbind may be called only once, and it clears the target's view
 * fields and those listeners.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which marks the binding as cleared.
     */
    private HomeFragment target;

    /**
     * These six fields exist only so unbind can remove the listener from each clickable view.
     */
    private View homeSearchView;
    private View homeQianView;
    private View ivHomeTypeView;
    private View llHomeCityView;
    private View topMessageImageView;
    private View emptyLayoutView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an error naming this description if the id is absent from
        // source. The same view object then serves as both the field and the click source.
        view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onClick'");
        target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", TextView.class);
        homeSearchView = view;
        // Butter Knife's debouncing listener ignores further clicks until the next frame, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views with no click handler are found and cast in one step.
        target.homeTabs = Utils.findRequiredViewAsType(source, R.id.home_tabs, "field 'homeTabs'", SlidingTabLayout.class);
        target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
        target.fragment_home = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragment_home'", LinearLayout.class);
        target.homeTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.home_qian, "field 'homeQian' and method 'onClick'");
        target.homeQian = Utils.castView(view, R.id.home_qian, "field 'homeQian'", ImageView.class);
        homeQianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_type, "field 'ivHomeType' and method 'onClick'");
        target.ivHomeType = Utils.castView(view, R.id.iv_home_type, "field 'ivHomeType'", ImageView.class);
        ivHomeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvHomeCity = Utils.findRequiredViewAsType(source, R.id.tv_home_city, "field 'tvHomeCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_home_city, "field 'llHomeCity' and method 'onClick'");
        target.llHomeCity = Utils.castView(view, R.id.ll_home_city, "field 'llHomeCity'", LinearLayout.class);
        llHomeCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        // The top message image and the empty layout have click handlers but no fields, so only
        // the view reference is kept.
        view = Utils.findRequiredView(source, R.id.home_topmessageimage, "method 'onClick'");
        topMessageImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.empty_layout, "method 'onClick'");
        emptyLayoutView = view;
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
        HomeFragment target = this.target;
        // A second call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields means the fragment no longer holds its views after unbinding.
        target.homeSearch = null;
        target.homeTabs = null;
        target.homeViewPager = null;
        target.fragment_home = null;
        target.homeTitle = null;
        target.homeQian = null;
        target.ivHomeType = null;
        target.tvHomeCity = null;
        target.llHomeCity = null;
        target.ivLogo = null;

        // Removing the listeners breaks the link from each view back to target.
        homeSearchView.setOnClickListener(null);
        homeSearchView = null;
        homeQianView.setOnClickListener(null);
        homeQianView = null;
        ivHomeTypeView.setOnClickListener(null);
        ivHomeTypeView = null;
        llHomeCityView.setOnClickListener(null);
        llHomeCityView = null;
        topMessageImageView.setOnClickListener(null);
        topMessageImageView = null;
        emptyLayoutView.setOnClickListener(null);
        emptyLayoutView = null;
    }
}
