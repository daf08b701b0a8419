/*
 * Finds EditTextActivity's edit field by id in the given view tree after the base class bindings,
 * and clears it on unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class EditTextActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private EditTextActivity target;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
    super(target, source);

    this.target = target;

    target.personEdit = Utils.findRequiredViewAsType(source, R.id.person_edit, "field 'personEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    EditTextActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personEdit = null;

    super.unbind();
  }
}
