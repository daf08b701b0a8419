/*
 * Lazily created singleton that passes logout on to the Hyphenate chat client.
 */
package com.lorbedex.guaguagou.base;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 聊天帮助类：退出聊天服务器。
 */
public class DemoHelper {
    private static DemoHelper instance;

    /**
     * synchronized so two threads calling at once cannot create two helpers.
     */
    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * @param unbindDeviceToken 是否解绑推送设备
     * @param callback          可为 null
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }
}
