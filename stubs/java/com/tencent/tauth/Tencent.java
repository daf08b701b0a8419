/* Stand-in for the QQ SDK (com.tencent.tauth), not served by the registry. There is no QQ app on
 * this machine, so a login or share answers onError ("not done") at once, on the calling thread,
 * unless a test has handed in an answer with completeNext; a completed login makes the session
 * valid until logout. No QQ screen is started, so onActivityResultData has nothing to deliver. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static Object nextResponse;
    private boolean sessionValid;

    public static Tencent createInstance(String appId, Context context) {
        // Both arguments are dropped in this stub, while the SDK keeps the app id and uses it for
        // its QQ login and share requests.
        return new Tencent();
    }

    /**
     * Test hook, not in the SDK: the next login or share answers onComplete(response) (for a
     * login, a JSONObject with "access_token") instead of onError.
     */
    public static void completeNext(Object response) {
        nextResponse = response;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        sessionValid = nextResponse != null;
        answer(listener);
    }

    public void logout(Context context) {
        sessionValid = false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void answer(IUiListener listener) {
        Object response = nextResponse;
        nextResponse = null;
        if (response == null) {
            listener.onError(new UiError(-1, "未安装QQ", null));
        } else {
            listener.onComplete(response);
        }
    }
}
