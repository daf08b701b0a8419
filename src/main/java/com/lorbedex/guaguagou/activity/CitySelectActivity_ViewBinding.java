/*
 * Connects CitySelectActivity's view fields to the layout by id, and routes clicks on the delete
 * view to the activity's onClick through a debouncing listener. unbind clears those fields and the
 * listener, then lets the superclass clear its own.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class CitySelectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CitySelectActivity target;

  private View deleteView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing required view makes the lookup throw, with the field name in the message.
    target.cityselectCity = Utils.findRequiredViewAsType(source, R.id.cityselect_city, "field 'cityselectCity'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cityselect_delete, "field 'cityselectDelete' and method 'onClick'");
    target.cityselectDelete = Utils.castView(view, R.id.cityselect_delete, "field 'cityselectDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cityselectList = Utils.findRequiredViewAsType(source, R.id.cityselect_list, "field 'cityselectList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityselectCity = null;
    target.cityselectDelete = null;
    target.cityselectList = null;

    // Removes the click listener so the view no longer calls into the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;

    super.unbind();
  }
}
