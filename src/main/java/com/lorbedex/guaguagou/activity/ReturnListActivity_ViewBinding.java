/*
 * Binds ReturnListActivity's recycler and empty view from the layout into its fields, after the
 * base binding has handled the title views. The one-argument constructor searches the window's
 * decor view. unbind clears these fields before the base ones, and a second call throws.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class ReturnListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReturnListActivity target;

  @UiThread
  public ReturnListActivity_ViewBinding(ReturnListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnListActivity_ViewBinding(ReturnListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure.
    target.returnRecycle = Utils.findRequiredViewAsType(source, R.id.returnRecycle, "field 'returnRecycle'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReturnListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes any repeated unbind hit the exception above.
    this.target = null;

    target.returnRecycle = null;
    target.emptyview = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
