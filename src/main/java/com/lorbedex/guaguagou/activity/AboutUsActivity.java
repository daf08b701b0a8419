/*
 * Shows a static about-us page by giving the base title activity its layout and its title text
 * through the two hooks it declares.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

//关于我们
public class AboutUsActivity extends BaseTitleActivity {
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    protected void initViews() {
        tv_title.setText("关于我们");
    }
}
