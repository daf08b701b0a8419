/*
 * Binds MallActivity's nine view fields to their layout views and clears them on unbind. It
 * attaches no click listeners, because the activity sets its own listeners in code. Each lookup
 * throws an exception naming the field if its id is missing or the view has another type.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.daimajia.slider.library.SliderLayout;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class MallActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MallActivity target;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target) {
    // Searches from the window's decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    // The superclass binds the title views first.
    super(target, source);

    this.target = target;

    target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'frameTitle'", LinearLayout.class);
    target.mallTypeparent = Utils.findRequiredViewAsType(source, R.id.mall_typeparent, "field 'mallTypeparent'", VerticalTabLayout.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.mallTyplechildren = Utils.findRequiredViewAsType(source, R.id.mall_typlechildren, "field 'mallTyplechildren'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    target.fragmentMallMain = Utils.findRequiredViewAsType(source, R.id.fragment_mall_main, "field 'fragmentMallMain'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity stops holding its views once unbind has run; the
    // superclass clears its own fields after this.
    target.frameTitle = null;
    target.mallTypeparent = null;
    target.slider = null;
    target.mallTyplechildren = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;
    target.fragmentMallMain = null;
    target.emptyLayout = null;

    super.unbind();
  }
}
