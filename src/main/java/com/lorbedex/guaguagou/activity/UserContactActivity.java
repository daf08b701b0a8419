/*
 * Declares a titled screen whose layout and view-setup hooks are both empty, so it sets no content
 * view.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.base.BaseTitleActivity;

/**
 * description: 我的联系人
 */

public class UserContactActivity extends BaseTitleActivity {
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }
}
