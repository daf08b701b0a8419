/*
 * Shows a full-screen page, loaded from the gameUrl string resource, in a WebView and hides the
 * inherited title bar. setContentLayout sets the window flags before the layout, initViews
 * configures and loads the WebView, and onKeyDown makes the back key need two presses to exit.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class GameWebActivity extends BaseTitleActivity {
    @BindView(R.id.frameTitle)
    LinearLayout frameTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Returning false lets the WebView load each clicked link itself instead of handing it to
     * another app.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

    };

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, so it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        frameTitle.setVisibility(View.GONE);
        webview.setWebViewClient(webViewClient);
        webview.getSettings().setJavaScriptEnabled(true);
        //加载需要显示的网页
        webview.loadUrl(getString(R.string.gameUrl));

        // setMixedContentMode exists only from API 21, so older devices skip it and keep their
        // default.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webview.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Time of the last back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint.
     */
    private long curMillions = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last hint shows the hint again and returns
            // without calling super, so the activity stays; a press within 2000 ms, e.g. at 1500
            // ms, finishes it.
            if (System.currentTimeMillis() - curMillions > 2000) {
                curMillions = System.currentTimeMillis();
                showToast("再按一次退出游戏");
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {

    }
}
