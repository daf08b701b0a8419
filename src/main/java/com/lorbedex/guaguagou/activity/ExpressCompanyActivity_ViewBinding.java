/*
 * Connects ExpressCompanyActivity's recycler, empty-state image, title and container fields to
 * views in its layout. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each id under that root and casts it to the field's type.
 * unbind reverses this by nulling the target and then every field, so later use of those fields
 * sees null.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class ExpressCompanyActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ExpressCompanyActivity target;

  @UiThread
  public ExpressCompanyActivity_ViewBinding(ExpressCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressCompanyActivity_ViewBinding(ExpressCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpressCompanyActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyImage = null;
    target.emptyTitle = null;
    target.emptyview = null;

    super.unbind();
  }
}
