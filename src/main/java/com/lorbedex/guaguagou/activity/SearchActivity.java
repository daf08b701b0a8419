/*
 * Both hooks that BaseTitleActivity requires are left empty, so this activity sets no layout and
 * initializes no views of its own.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class SearchActivity extends BaseTitleActivity {

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }
}
