/* Stand-in for the Getui push SDK (com.igexin), not served by the registry: the base of the app's
 * push receiver service (registered with PushManager.registerPushIntentService). PushManager calls
 * it with the client id the push server gave this device and with each pass-through message. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {
    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attach(Context context) {
        attachBaseContext(context);
    }
}
