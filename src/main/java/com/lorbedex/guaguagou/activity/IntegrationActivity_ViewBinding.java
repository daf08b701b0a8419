/*
 * Binds IntegrationActivity's three annotated view fields by resource id after the base class
 * binds its own views, and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. Each required lookup throws if the id is missing or the view has another
 * type.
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

public class IntegrationActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private IntegrationActivity target;

  @UiThread
  public IntegrationActivity_ViewBinding(IntegrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrationActivity_ViewBinding(IntegrationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.jifenValue = Utils.findRequiredViewAsType(source, R.id.jifen_value, "field 'jifenValue'", TextView.class);
    target.rvIntegration = Utils.findRequiredViewAsType(source, R.id.rv_integration, "field 'rvIntegration'", LD_EmptyRecycleView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.jifen_bg, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntegrationActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jifenValue = null;
    target.rvIntegration = null;
    target.relativeLayout = null;

    // The base class's views are released after this class's own fields.
    super.unbind();
  }
}
