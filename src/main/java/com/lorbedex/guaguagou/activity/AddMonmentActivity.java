/*
 * Declares the two base-activity hooks with empty bodies, so it sets no layout or title.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class AddMonmentActivity extends BaseTitleActivity {
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }
}
