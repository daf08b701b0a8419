/*
 * Binds the splash image and the splashgo text view and routes clicks on both to the activity's
 * onViewClicked, so the handler has to check which view was tapped. It implements Unbinder itself
 * rather than extending a title binding. Unbind therefore releases only what was set here: first
 * the two activity fields, then both listeners.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept so unbind can remove the listeners after the activity's fields have already been nulled.
   */
  private View splashimageView;
  private View splashgoView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.splashimage, "field 'splashimage' and method 'onViewClicked'");
    target.splashimage = Utils.castView(view, R.id.splashimage, "field 'splashimage'", ImageView.class);
    splashimageView = view;
    // The debouncing listener ignores a click that comes in while another debounced click is still
    // being processed, so rapid taps on the image and on splashgo cannot both reach onViewClicked
    // at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.splashgo, "field 'splashgo' and method 'onViewClicked'");
    target.splashgo = Utils.castView(view, R.id.splashgo, "field 'splashgo'", TextView.class);
    splashgoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashimage = null;
    target.splashgo = null;

    splashimageView.setOnClickListener(null);
    splashimageView = null;
    splashgoView.setOnClickListener(null);
    splashgoView = null;
  }
}
