/*
 * Wires MyGroupsActivity's group list and its empty-state layout to views found in the activity's
 * layout, after the base class has bound the shared title views, and releases them again in
 * unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class MyGroupsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MyGroupsActivity target;

  @UiThread
  public MyGroupsActivity_ViewBinding(MyGroupsActivity target) {
    // With only the activity given, the whole window's decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupsActivity_ViewBinding(MyGroupsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mygroupsList = Utils.findRequiredViewAsType(source, R.id.mygroups_list, "field 'mygroupsList'", LD_EmptyRecycleView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyGroupsActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mygroupsList = null;
    target.emptyview = null;

    super.unbind();
  }
}
