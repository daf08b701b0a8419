/*
 * Looks up CreatGroupActivity's list and sidebar views by id in the given view tree after the base
 * class has bound its own views, and clears both fields on unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.hyphenate.easeui.widget.EaseSidebar;

public class CreatGroupActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CreatGroupActivity target;

  @UiThread
  public CreatGroupActivity_ViewBinding(CreatGroupActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatGroupActivity_ViewBinding(CreatGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    target.creategroupList = Utils.findRequiredViewAsType(source, R.id.creategroup_list, "field 'creategroupList'", ListView.class);
    target.creategroupSider = Utils.findRequiredViewAsType(source, R.id.creategroup_sider, "field 'creategroupSider'", EaseSidebar.class);
  }

  @Override
  public void unbind() {
    CreatGroupActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creategroupList = null;
    target.creategroupSider = null;

    super.unbind();
  }
}
