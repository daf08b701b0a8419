/*
 * Binds the web view, code field, accept button and bottom bar of RedPackageCodeDetailActivity
 * from a root view, and forwards accept-button clicks to its onClick. unbind clears those fields
 * and the listener, and a second unbind then throws.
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

public class RedPackageCodeDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private RedPackageCodeDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener from this exact view.
     */
    private View newsdetailAcceptView;

    @UiThread
    public RedPackageCodeDetailActivity_ViewBinding(RedPackageCodeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPackageCodeDetailActivity_ViewBinding(final RedPackageCodeDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        target.newsdetailWeb = Utils.findRequiredViewAsType(source, R.id.newsdetail_web, "field 'newsdetailWeb'", WebView.class);
        target.newsdetailCode = Utils.findRequiredViewAsType(source, R.id.newsdetail_code, "field 'newsdetailCode'", EditText.class);
        View view;
        // One lookup serves both the field and the click binding, and the description names both
        // for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.newsdetail_accept, "field 'newsdetailAccept' and method 'onClick'");
        target.newsdetailAccept = Utils.castView(view, R.id.newsdetail_accept, "field 'newsdetailAccept'", TextView.class);
        newsdetailAcceptView = view;
        // DebouncingOnClickListener lets a burst of taps within the same frame reach onClick only
        // once.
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
        RedPackageCodeDetailActivity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsdetailWeb = null;
        target.newsdetailCode = null;
        target.newsdetailAccept = null;
        target.newsdetailBottom = null;

        // The listener is removed so the view no longer holds the activity through it.
        newsdetailAcceptView.setOnClickListener(null);
        newsdetailAcceptView = null;

        super.unbind();
    }
}
