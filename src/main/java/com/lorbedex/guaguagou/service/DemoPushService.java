/*
 * A bare Service whose onBind returns null, so nothing can bind to it.
 */
package com.lorbedex.guaguagou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务（PushManager.initialize 使用），推送消息由 DemoIntentService 接收。
 */
public class DemoPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
