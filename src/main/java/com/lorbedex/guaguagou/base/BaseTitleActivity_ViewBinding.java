/*
 * ButterKnife binding for BaseTitleActivity's shared title bar. It looks up the right text, back
 * button, title, person button and status view, stores them in the activity's fields, and routes
 * the three buttons' clicks to the activity's onClick. unbind reverses all of this and may run
 * only once.
 */
package com.lorbedex.guaguagou.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  private View view_common_right;
  private View view_common_back;
  private View view_common_person;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // Binds against the window's decor view, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so every layout
    // bound here must contain all five ids.
    view = Utils.findRequiredView(source, R.id.common_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.common_right, "field 'tv_right'", TextView.class);
    // The clickable views are kept so that unbind can detach their listeners.
    view_common_right = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.common_back, "field 'iv_back'", ImageButton.class);
    view_common_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_person, "field 'ib_person' and method 'onClick'");
    target.ib_person = Utils.castView(view, R.id.common_person, "field 'ib_person'", ImageButton.class);
    view_common_person = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ib_person = null;
    target.statusView = null;

    // Removing the listeners releases the anonymous classes' reference to the activity.
    view_common_right.setOnClickListener(null);
    view_common_right = null;
    view_common_back.setOnClickListener(null);
    view_common_back = null;
    view_common_person.setOnClickListener(null);
    view_common_person = null;
  }
}
