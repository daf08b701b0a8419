/*
 * Binds the pager and its counter text into the image-viewing activity, and looks both up from the
 * decor view when no source view is given. There is no base binding and no click wiring here,
 * because the activity sets the tap handling on the pages itself.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class FriendCicleImageViewPagerActivity_ViewBinding implements Unbinder {
  private FriendCicleImageViewPagerActivity target;

  @UiThread
  public FriendCicleImageViewPagerActivity_ViewBinding(FriendCicleImageViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCicleImageViewPagerActivity_ViewBinding(FriendCicleImageViewPagerActivity target, View source) {
    this.target = target;

    target.imageviewpagerPager = Utils.findRequiredViewAsType(source, R.id.imageviewpager_pager, "field 'imageviewpagerPager'", ViewPager.class);
    target.imageviewpagerIndex = Utils.findRequiredViewAsType(source, R.id.imageviewpager_index, "field 'imageviewpagerIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCicleImageViewPagerActivity target = this.target;
    // The target is nulled before the fields are, so any later call reaches the throw above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageviewpagerPager = null;
    target.imageviewpagerIndex = null;
  }
}
