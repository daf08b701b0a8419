/*
 * Binds the player activity's video view, back button and back layout, and wires both the click
 * and the long click of the video view to the activity. Unlike the title screens, this class
 * implements Unbinder directly. There is no base binding to call, so unbind ends after its own
 * cleanup.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class AliVideoPlayerActivity_ViewBinding implements Unbinder {
  private AliVideoPlayerActivity target;

  private View videoPlayerView;

  @UiThread
  public AliVideoPlayerActivity_ViewBinding(AliVideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliVideoPlayerActivity_ViewBinding(final AliVideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.videoPlayer, "field 'videoView' and method 'onClick' and method 'onLongClick'");
    target.videoView = Utils.castView(view, R.id.videoPlayer, "field 'videoView'", VideoView.class);
    videoPlayerView = view;
    // The click goes through the debouncing wrapper, while the long click below is forwarded
    // directly with no filtering.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The activity's return value goes back to Android: true marks the long press as consumed,
        // so no click follows it.
        return target.onLongClick(p0);
      }
    });
    target.backIb = Utils.findRequiredViewAsType(source, R.id.backIb, "field 'backIb'", ImageButton.class);
    target.videoBackLl = Utils.findRequiredViewAsType(source, R.id.video_backLl, "field 'videoBackLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliVideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.backIb = null;
    target.videoBackLl = null;

    videoPlayerView.setOnClickListener(null);
    // Both listeners are set on the same view, so both must be removed before the field is
    // dropped.
    videoPlayerView.setOnLongClickListener(null);
    videoPlayerView = null;
  }
}
