/*
 * Receives WeChat's payment response, posts its errCode as a PayResultEvent on the default
 * EventBus, then closes itself; everything else is inherited from WXEntryActivity.
 */
package com.lorbedex.guaguagou.wxapi;

import com.lorbedex.guaguagou.event.PayResultEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调界面：把支付结果（0成功，-1错误，-2取消）交给PayActivity。
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(new PayResultEvent(resp.errCode));
        finish();
    }
}
