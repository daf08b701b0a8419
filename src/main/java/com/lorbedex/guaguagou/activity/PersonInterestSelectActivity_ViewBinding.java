/*
 * Binds the interest screen's two grids, its counter text and its change-page button into the
 * activity's fields. Clicks on the button go to the activity's onClick through a debouncing
 * listener. The button view is also kept here so unbind can remove that listener after nulling the
 * fields and before the base unbind.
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

public class PersonInterestSelectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonInterestSelectActivity target;

  /**
   * Holds the button view so unbind can remove its click listener after the activity field has
   * been nulled.
   */
  private View personinterestChangeinterestView;

  @UiThread
  public PersonInterestSelectActivity_ViewBinding(PersonInterestSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInterestSelectActivity_ViewBinding(final PersonInterestSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.personinterestRvselect = Utils.findRequiredViewAsType(source, R.id.personinterest_rvselect, "field 'personinterestRvselect'", RecyclerView.class);
    target.personinterestSelectcount = Utils.findRequiredViewAsType(source, R.id.personinterest_selectcount, "field 'personinterestSelectcount'", TextView.class);
    target.personinterestTotalinterest = Utils.findRequiredViewAsType(source, R.id.personinterest_totalinterest, "field 'personinterestTotalinterest'", RecyclerView.class);
    View view;
    // Found as a plain View because it serves both the field and the click method; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.personinterest_changeinterest, "field 'personinterestChangeinterest' and method 'onClick'");
    target.personinterestChangeinterest = Utils.castView(view, R.id.personinterest_changeinterest, "field 'personinterestChangeinterest'", TextView.class);
    personinterestChangeinterestView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one quick double tap
    // advances the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInterestSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personinterestRvselect = null;
    target.personinterestSelectcount = null;
    target.personinterestTotalinterest = null;
    target.personinterestChangeinterest = null;

    // Removing the listener stops the view from keeping a reference to the activity through this
    // binding.
    personinterestChangeinterestView.setOnClickListener(null);
    personinterestChangeinterestView = null;

    super.unbind();
  }
}
