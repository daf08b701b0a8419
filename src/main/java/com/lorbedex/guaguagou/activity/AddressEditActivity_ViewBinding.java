/*
 * Binds AddressEditActivity's six views by id and sends clicks on the area, default and save views
 * to the activity's onClick. The constructor runs the base binding first, then assigns each field
 * through required-view lookups, which fail with the quoted field description if a view is missing
 * or has the wrong type. The three clickable views are kept so that unbind can detach their
 * listeners. unbind clears every field and listener and then calls the base unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class AddressEditActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AddressEditActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View areaView;
  private View setDefaultView;
  private View saveView;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.addresseditContact = Utils.findRequiredViewAsType(source, R.id.addressedit_contact, "field 'addresseditContact'", EditText.class);
    target.addresseditPhone = Utils.findRequiredViewAsType(source, R.id.addressedit_phone, "field 'addresseditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addressedit_area, "field 'addresseditArea' and method 'onClick'");
    target.addresseditArea = Utils.castView(view, R.id.addressedit_area, "field 'addresseditArea'", TextView.class);
    areaView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addresseditDetail = Utils.findRequiredViewAsType(source, R.id.addressedit_detail, "field 'addresseditDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addressedit_setdefault, "field 'addresseditSetdefault' and method 'onClick'");
    target.addresseditSetdefault = Utils.castView(view, R.id.addressedit_setdefault, "field 'addresseditSetdefault'", ImageView.class);
    setDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addressedit_save, "field 'addresseditSave' and method 'onClick'");
    target.addresseditSave = Utils.castView(view, R.id.addressedit_save, "field 'addresseditSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.addresseditContact = null;
    target.addresseditPhone = null;
    target.addresseditArea = null;
    target.addresseditDetail = null;
    target.addresseditSetdefault = null;
    target.addresseditSave = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    areaView.setOnClickListener(null);
    areaView = null;
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
