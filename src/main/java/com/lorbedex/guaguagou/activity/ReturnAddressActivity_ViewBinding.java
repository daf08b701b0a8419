/*
 * Wires ReturnAddressActivity's annotated view fields and click handler to its layout, and
 * releases them on unbind. The constructor looks up each view by id under source, failing through
 * Utils when a view is missing or of the wrong type. The choose_kd and return_device views get a
 * DebouncingOnClickListener that forwards to onViewClicked. The two view fields keep those
 * clickable views so unbind can detach their listeners. unbind works once; a second call throws.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class ReturnAddressActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReturnAddressActivity target;

  private View view2131165455;

  private View view2131166430;

  @UiThread
  public ReturnAddressActivity_ViewBinding(ReturnAddressActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnAddressActivity_ViewBinding(final ReturnAddressActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    // The description string only feeds the error message thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.choose_kd, "field 'chooseKd' and method 'onViewClicked'");
    target.chooseKd = Utils.castView(view, R.id.choose_kd, "field 'chooseKd'", LinearLayout.class);
    view2131165455 = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap does not open the
    // picker or the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edOddNumbers = Utils.findRequiredViewAsType(source, R.id.ed_odd_numbers, "field 'edOddNumbers'", EditText.class);
    target.edOtherInfo = Utils.findRequiredViewAsType(source, R.id.ed_other_info, "field 'edOtherInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.return_device, "field 'returnDevice' and method 'onViewClicked'");
    target.returnDevice = Utils.castView(view, R.id.return_device, "field 'returnDevice'", TextView.class);
    view2131166430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnAddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpress = null;
    target.chooseKd = null;
    target.edOddNumbers = null;
    target.edOtherInfo = null;
    target.returnDevice = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131165455.setOnClickListener(null);
    view2131165455 = null;
    view2131166430.setOnClickListener(null);
    view2131166430 = null;

    super.unbind();
  }
}
