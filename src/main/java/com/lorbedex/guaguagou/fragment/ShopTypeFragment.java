/*
 * Supplies the fragment_mall layout to BaseTitleFragment and adds no view setup or click handling
 * of its own.
 */
package com.lorbedex.guaguagou.fragment;

import android.view.View;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleFragment;

public class ShopTypeFragment extends BaseTitleFragment {

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    public void onClick(View v) {

    }
}
