/*
 * Handles push callbacks from the igexin SDK: it stores the client id and turns each pass-through
 * payload into either an in-app event or a system notification. The payload is parsed as
 * PushMessageModel JSON. Type "04" goes to EventBus while the main activity exists; every other
 * payload posts a notification whose tap starts SplashActivity with the model attached.
 */
package com.lorbedex.guaguagou.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.SplashActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.event.PushEvent;
import com.lorbedex.guaguagou.model.PushMessageModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 个推消息接收服务（PushManager.registerPushIntentService 使用）。
 * 透传内容为 PushMessageModel 的 json：红包推送在首页已打开时直接交给首页（PushEvent），
 * 其余弹出通知，点击后经启动页把 "pushModel" 交给 MainActivity 跳转。
 */
public class DemoIntentService extends GTIntentService {
    private static final String CHANNEL_ID = "push";

    /**
     * 保存个推 ClientID，MainActivity 启动时上传。
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LD_PreferencesUtil.saveStringData("ClientID", clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes become a String with the platform's default charset; a payload that is
        // not valid JSON for the model makes Gson throw here.
        PushMessageModel model = new Gson().fromJson(new String(msg.getPayload()), PushMessageModel.class);
        if ("04".equals(model.type) && BaseApplication.mainActivity != null) {//红包列表
            EventBus.getDefault().post(new PushEvent());
            return;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed because the activity is started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pushModel", model);
        // Using the current time as the request code gives each notification its own
        // PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite an earlier notification's
        // extras. The cast keeps only the low 32 bits.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O on, a notification needs a channel; creating a channel whose id
            // already exists does not add a second one, so it is safe to run this for every
            // message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(model.title)
                .setContentText(model.content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The time-based id makes each push its own notification instead of replacing the previous
        // one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
