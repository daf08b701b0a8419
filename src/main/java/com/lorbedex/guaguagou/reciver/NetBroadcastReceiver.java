/*
 * Passes connectivity changes to whichever listener is stored in BaseActivity.evevt, together with
 * the network state from NetUtil.getNetworkState.
 */
package com.lorbedex.guaguagou.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.util.NetUtil;

/**
 * 网络变化广播: 把当前网络类型(NetUtil.getNetworkState, -1为没有网络)告诉当前页面
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetUtil.getNetworkState(context);
            // When no listener is registered, the change is dropped.
            if (BaseActivity.evevt != null) {
                BaseActivity.evevt.onNetChange(netWorkState);
            }
        }
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
