/*
 * Opens a web page whose title and address come from the two overrides, with the address taken
 * from AppConstant.JOIN_US.
 */
package com.lorbedex.guaguagou.activity;

import com.lorbedex.guaguagou.constant.AppConstant;

/**
 * 商家入驻：打开入驻说明网页。
 */
public class JoinUSActivity extends WebActivity {

    @Override
    protected String webTitle() {
        return "商家入驻";
    }

    @Override
    protected String webUrl() {
        return AppConstant.JOIN_US;
    }
}
