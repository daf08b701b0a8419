/*
 * Fills the five title-bar fields of a BaseTitleFragment from a source view and clears them again
 * on unbind. The constructor does all the lookups, and each binding can be unbound only once.
 */
package com.lorbedex.guaguagou.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class BaseTitleFragment_ViewBinding implements Unbinder {
  private BaseTitleFragment target;

  @UiThread
  public BaseTitleFragment_ViewBinding(BaseTitleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type,
    // and the quoted field name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'iv_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'tv_title'", TextView.class);
    target.ib_person = Utils.findRequiredViewAsType(source, R.id.common_person, "field 'ib_person'", ImageButton.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.common_right, "field 'tv_right'", TextView.class);
    target.messageLl = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'messageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.ib_person = null;
    target.tv_right = null;
    target.messageLl = null;
  }
}
