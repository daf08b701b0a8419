/*
 * A title-bar activity that sets no content layout and initialises no views of its own.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class GroupAllMembers extends BaseTitleActivity {
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }
}
