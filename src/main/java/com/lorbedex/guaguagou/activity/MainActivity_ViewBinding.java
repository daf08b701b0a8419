/*
 * Binds eleven MainActivity view fields to views found under a root and clears them all on unbind.
 * This binding has no parent binding: it implements Unbinder directly, so the constructor does
 * every lookup itself. Each lookup throws if the id is missing or the view has a different type,
 * which means the layout must contain all eleven ids. unbind may be called only once and nulls
 * every field so the activity stops referencing its views.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With only the activity given, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rlMainMsg = Utils.findRequiredViewAsType(source, R.id.rl_main_msg, "field 'rlMainMsg'", RelativeLayout.class);
    target.attachRl = Utils.findRequiredViewAsType(source, R.id.attachRl, "field 'attachRl'", RelativeLayout.class);
    // The five main_ buttons are bound in the same way, each typed as Button, so a layout change
    // to another widget type fails here at bind time.
    target.main_cart = Utils.findRequiredViewAsType(source, R.id.main_cart, "field 'main_cart'", Button.class);
    target.main_persion = Utils.findRequiredViewAsType(source, R.id.main_persion, "field 'main_persion'", Button.class);
    target.main_home = Utils.findRequiredViewAsType(source, R.id.main_home, "field 'main_home'", Button.class);
    target.main_mall = Utils.findRequiredViewAsType(source, R.id.main_mall, "field 'main_mall'", Button.class);
    target.main_message = Utils.findRequiredViewAsType(source, R.id.main_message, "field 'main_message'", Button.class);
    target.redPackage = Utils.findRequiredViewAsType(source, R.id.main_redpackage, "field 'redPackage'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The radioGroup field is bound to the homepage id and typed as LinearLayout, so the layout
    // must hold a LinearLayout at that id.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.homepage, "field 'radioGroup'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMainMsg = null;
    target.attachRl = null;
    target.main_cart = null;
    target.main_persion = null;
    target.main_home = null;
    target.main_mall = null;
    target.main_message = null;
    target.redPackage = null;
    target.tvNum = null;
    target.radioGroup = null;
    target.llTitle = null;
  }
}
