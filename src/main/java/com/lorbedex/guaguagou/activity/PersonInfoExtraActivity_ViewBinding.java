/*
 * Binds the option list view of the single-choice profile screen into its activity field after the
 * base binding runs. unbind nulls that field and then calls the base unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

public class PersonInfoExtraActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonInfoExtraActivity target;

  @UiThread
  public PersonInfoExtraActivity_ViewBinding(PersonInfoExtraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoExtraActivity_ViewBinding(PersonInfoExtraActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvPersoninfoextra = Utils.findRequiredViewAsType(source, R.id.rv_personinfoextra, "field 'rvPersoninfoextra'", LD_EmptyRecycleView.class);
  }

  @Override
  public void unbind() {
    PersonInfoExtraActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPersoninfoextra = null;

    super.unbind();
  }
}
