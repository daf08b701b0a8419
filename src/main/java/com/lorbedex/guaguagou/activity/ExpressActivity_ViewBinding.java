/*
 * Connects ExpressActivity's four view fields to the views in its layout. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor looks up each
 * id under the given root and casts it, and it fails on a missing view or a view of the wrong
 * type. unbind clears the fields and the target, and a second call throws.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class ExpressActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.expressRvdata = Utils.findRequiredViewAsType(source, R.id.express_rvdata, "field 'expressRvdata'", LD_EmptyRecycleView.class);
    target.expressType = Utils.findRequiredViewAsType(source, R.id.express_type, "field 'expressType'", TextView.class);
    target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExpressActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind is caught by this check rather
    // than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressRvdata = null;
    target.expressType = null;
    target.emptyTitle = null;
    target.emptyview = null;

    super.unbind();
  }
}
