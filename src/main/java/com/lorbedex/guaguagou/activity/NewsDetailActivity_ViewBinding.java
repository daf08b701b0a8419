/*
 * Connects NewsDetailActivity's annotated fields and its accept-button click to views in the
 * layout, and releases them later. The base binding runs first; then each required view is looked
 * up by ID and cast to the field's type. The accept button gets a debouncing listener that
 * forwards to target.onClick. unbind follows binding once, clearing the fields and the listener
 * before the base class does the same.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class NewsDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private NewsDetailActivity target;

  /**
   * Keeps the accept button so unbind can detach its listener.
   */
  private View view2131166129;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Binding against an activity uses its window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.newsdetailWeb = Utils.findRequiredViewAsType(source, R.id.newsdetail_web, "field 'newsdetailWeb'", WebView.class);
    target.newsdetailCode = Utils.findRequiredViewAsType(source, R.id.newsdetail_code, "field 'newsdetailCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.newsdetail_accept, "field 'newsdetailAccept' and method 'onClick'");
    target.newsdetailAccept = Utils.castView(view, R.id.newsdetail_accept, "field 'newsdetailAccept'", TextView.class);
    view2131166129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newsdetailBottom = Utils.findRequiredViewAsType(source, R.id.newsdetail_bottom, "field 'newsdetailBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsdetailWeb = null;
    target.newsdetailCode = null;
    target.newsdetailAccept = null;
    target.newsdetailBottom = null;

    // The listener is removed so the button no longer calls into the released activity.
    view2131166129.setOnClickListener(null);
    view2131166129 = null;

    super.unbind();
  }
}
