/*
 * Binds the income-detail screen's views for ButterKnife. The two-argument constructor runs the
 * base binding, then finds the income value text and the record list inside the source view and
 * stores them in the activity's fields. unbind clears those fields before calling the base unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class PersonIncomeDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonIncomeDetailActivity target;

  @UiThread
  public PersonIncomeDetailActivity_ViewBinding(PersonIncomeDetailActivity target) {
    // With no source given, lookups search the window's decor view, so this needs the content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonIncomeDetailActivity_ViewBinding(PersonIncomeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.incomeValue = Utils.findRequiredViewAsType(source, R.id.income_value, "field 'incomeValue'", TextView.class);
    target.rvIntegration = Utils.findRequiredViewAsType(source, R.id.rv_integration, "field 'rvIntegration'", LD_EmptyRecycleView.class);
  }

  @Override
  public void unbind() {
    PersonIncomeDetailActivity target = this.target;
    // The first unbind nulls target, so any later unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomeValue = null;
    target.rvIntegration = null;

    super.unbind();
  }
}
