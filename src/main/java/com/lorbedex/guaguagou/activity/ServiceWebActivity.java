/*
 * Reuses WebActivity and fills a missing title or address with defaults.
 */
package com.lorbedex.guaguagou.activity;

import com.lorbedex.guaguagou.R;

/**
 * 客服：打开 "weburl" 给出的客服网页，没给时打开 R.string.keFu_webUrl。
 */
public class ServiceWebActivity extends WebActivity {

    @Override
    protected String webTitle() {
        String title = super.webTitle();
        // The fallback applies only when the extra is missing, so a caller's title always takes
        // precedence.
        return title == null ? "客服" : title;
    }

    @Override
    protected String webUrl() {
        String url = super.webUrl();
        return url == null ? getString(R.string.keFu_webUrl) : url;
    }
}
