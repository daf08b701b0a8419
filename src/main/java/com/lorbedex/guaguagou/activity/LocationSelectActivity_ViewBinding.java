/*
 * Binds LocationSelectActivity's list field to the view with id locationselect_list and releases
 * it on unbind. Construction runs the parent binding with the same root before this class's
 * lookup. The lookup throws if the view is absent or is not a RecyclerView.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class LocationSelectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LocationSelectActivity target;

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target) {
    // The window's decor view is the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSelectActivity_ViewBinding(LocationSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.locationselectList = Utils.findRequiredViewAsType(source, R.id.locationselect_list, "field 'locationselectList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationSelectActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationselectList = null;

    // The parent binding is released after this class's field.
    super.unbind();
  }
}
