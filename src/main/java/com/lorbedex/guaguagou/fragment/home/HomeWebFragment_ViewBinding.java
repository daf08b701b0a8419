/*
 * Connects HomeWebFragment's webView and emptyLayout fields to the views in an inflated layout,
 * and clears them again on unbind. The constructor looks each view up by ID and type and throws if
 * one is missing. unbind nulls the target and its fields, so a second call throws.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class HomeWebFragment_ViewBinding implements Unbinder {
    private HomeWebFragment target;

    @UiThread
    public HomeWebFragment_ViewBinding(HomeWebFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind fail with "Bindings already cleared".
        this.target = null;

        target.webView = null;
        target.emptyLayout = null;
    }
}
