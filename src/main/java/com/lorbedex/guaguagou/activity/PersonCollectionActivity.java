/*
 * A title-bar activity that sets a content layout and leaves initViews empty, so it binds no views
 * of its own and sends no requests.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class PersonCollectionActivity extends BaseTitleActivity {



    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changephone);
    }

    @Override
    protected void initViews() {

    }
}
