/*
 * Stand-in for Umeng push (com.umeng.message.PushAgent). The served SDK (com.umeng.sdk:push 4.2.0)
 * does not load under Robolectric (its classes fail bytecode verification), so this keeps the one
 * call the app makes (each screen reports that the app started); no push service is reached.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
