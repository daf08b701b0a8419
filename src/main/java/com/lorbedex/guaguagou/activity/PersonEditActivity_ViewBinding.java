/*
 * Binds PersonEditActivity's single text field after the base class binds the title views, and
 * fails if the layout has no EditText with that id. unbind clears it once, then releases the base
 * bindings, and throws if called a second time.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class PersonEditActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonEditActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  @UiThread
  public PersonEditActivity_ViewBinding(PersonEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonEditActivity_ViewBinding(PersonEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.personEdit = Utils.findRequiredViewAsType(source, R.id.person_edit, "field 'personEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    PersonEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personEdit = null;

    super.unbind();
  }
}
