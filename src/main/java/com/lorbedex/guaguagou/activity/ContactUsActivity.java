/*
 * Shows the contact layout; initViews does nothing, so the screen has no behaviour beyond what
 * that layout declares.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class ContactUsActivity extends BaseTitleActivity {
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_contatus);
    }

    @Override
    protected void initViews() {

    }


}
