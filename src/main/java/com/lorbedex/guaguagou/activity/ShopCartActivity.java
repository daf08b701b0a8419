/*
 * Shows the shopping cart full screen by placing a CartFragment, with isBack set, into
 * shopcart_frame. commitAllowingStateLoss lets the add go through even if the activity state has
 * already been saved.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.fragment.CartFragment;

/**
 * 购物车
 */

public class ShopCartActivity extends BaseActivity {
    @BindView(R.id.shopcart_frame)
    FrameLayout shopcartFrame;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shopcart);
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CartFragment cartFragment = new CartFragment();
        // Set on the instance before the transaction, so the fragment has the flag from the moment
        // it is attached.
        cartFragment.isBack = true;
        transaction.add(R.id.shopcart_frame, cartFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Left empty because no view in this screen routes its clicks here.
     */
    @Override
    public void onClick(View v) {

    }
}
