/* Stand-in for the Getui push SDK (com.igexin), not served by the registry. There is no push
 * server here: once initialized, it delivers to the registered GTIntentService only what a test
 * hands it through deliverClientId and deliverMessage, on the calling thread. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Context context;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.intentService = intentService;
    }

    public void initialize(Context context, Class<? extends Service> userPushService) {
        // Only keeps the context: the userPushService class is ignored and nothing connects,
        // whereas the Getui SDK starts its push service here.
        this.context = context;
    }

    /** Test hook, not in the SDK: the push server gives this device a client id. False when not initialized. */
    public boolean deliverClientId(String clientId) {
        GTIntentService service = service();
        if (service == null) {
            return false;
        }
        service.onReceiveClientId(context, clientId);
        return true;
    }

    /** Test hook, not in the SDK: a pass-through message with this payload arrives. False when not initialized. */
    public boolean deliverMessage(String payload) {
        GTIntentService service = service();
        if (service == null) {
            return false;
        }
        service.onReceiveMessageData(context, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        return true;
    }

    private GTIntentService service() {
        if (context == null || intentService == null) {
            return null;
        }
        try {
            // Each delivery makes and creates a new service object and never destroys it, unlike
            // Android, which keeps one running service instance.
            GTIntentService service = intentService.getDeclaredConstructor().newInstance();
            service.attach(context);
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
