/*
 * Wraps a product-detail view for McoySnapPageLayout, reporting top and bottom from the WebView
 * inside it.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.lorbedex.guaguagou.R;

/**
 * 商品详情
 */

public class McoyProductContentPage implements McoySnapPageLayout.McoySnapPage {
    private WebView webview;

    private View rootView = null;
    private Context context;

    public McoyProductContentPage(Context mCoontext, View rootView) {

        this.context = mCoontext;
        // The root view must contain productdetail_web, because isAtTop reads its scroll offset.
        this.webview = rootView.findViewById(R.id.productdetail_web);
        this.rootView = rootView;
    }


    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        //WebView.getScrollY返回0时，表示已经到了顶部
        return webview.getScrollY() == 0;
    }

    /**
     * Always false, whatever the WebView's scroll position.
     */
    @Override
    public boolean isAtBottom() {
        return false;
    }
}
