/*
 * Wires GameWebActivity's frameTitle and webview fields to their views by id and clears them again
 * on unbind, after the base binding has handled the inherited views.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class GameWebActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private GameWebActivity target;

    @UiThread
    public GameWebActivity_ViewBinding(GameWebActivity target) {
        // With no explicit source view, lookups run against the window's decor view, so the whole
        // content layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameWebActivity_ViewBinding(GameWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'frameTitle'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        GameWebActivity target = this.target;
        // A second unbind call fails here rather than clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameTitle = null;
        target.webview = null;

        super.unbind();
    }
}
