/*
 * Shows a web page in an in-app WebView. initViews sets the title bar from webTitle, enables
 * JavaScript and DOM storage, and loads webUrl; subclasses change only those two hooks.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

/**
 * 网页：标题取 "title"，地址取 "weburl"。页内的链接也在这里打开。
 */
public class WebActivity extends BaseTitleActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(webTitle());
        // Without a WebViewClient the WebView hands link clicks to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.loadUrl(webUrl());
    }

    /**
     * Overridable hook; the base reads the intent extra, which is null when absent.
     */
    protected String webTitle() {
        return getIntent().getStringExtra("title");
    }

    protected String webUrl() {
        return getIntent().getStringExtra("weburl");
    }
}
