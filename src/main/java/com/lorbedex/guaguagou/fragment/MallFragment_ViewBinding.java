/*
 * Binds MallFragment's own six views after the base title binding has bound the inherited ones,
 * and clears them again in unbind.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleFragment_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.daimajia.slider.library.SliderLayout;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class MallFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    // The parent binding must run first so the inherited title views and the empty layout are
    // bound before these.
    super(target, source);
    this.target = target;

    target.fragment_mall_main = Utils.findRequiredViewAsType(source, R.id.fragment_mall_main, "field 'fragment_mall_main'", LinearLayout.class);
    target.mallTyplechildren = Utils.findRequiredViewAsType(source, R.id.mall_typlechildren, "field 'mallTyplechildren'", LD_EmptyRecycleView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mall_typeparent, "field 'tabLayout'", VerticalTabLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
  }

  /**
   * Throws if called a second time. It clears this class's fields first, then calls the parent's
   * unbind so the inherited views are cleared last.
   */
  @Override
  public void unbind() {
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_mall_main = null;
    target.mallTyplechildren = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.tabLayout = null;
    target.slider = null;

    super.unbind();
  }
}
