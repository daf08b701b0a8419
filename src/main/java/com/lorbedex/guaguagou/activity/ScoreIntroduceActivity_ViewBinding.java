/*
 * Finds the web view and the toBusiness text view in the activity's layout and assigns them to its
 * fields. The base title binding is set up before them and released after them. No listeners are
 * attached, so unbind only checks that it has not run before and nulls the two fields.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class ScoreIntroduceActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ScoreIntroduceActivity target;

  @UiThread
  public ScoreIntroduceActivity_ViewBinding(ScoreIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreIntroduceActivity_ViewBinding(ScoreIntroduceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.toBusiness = Utils.findRequiredViewAsType(source, R.id.tobusiness, "field 'toBusiness'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the reference is dropped here; this binding does not destroy or detach the web view
    // itself.
    target.webview = null;
    target.toBusiness = null;

    super.unbind();
  }
}
