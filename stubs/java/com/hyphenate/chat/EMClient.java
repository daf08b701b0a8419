/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: the client
 * singleton. The real SDK needs its cloud and native libraries; this one is an in-memory chat
 * service on this machine: login records the current user (any non-empty account and password),
 * and the managers keep conversations, groups and contacts in memory for the life of the process.
 * Callbacks run on the calling thread. */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.UUID;

public class EMClient {
    static final int INVALID_USER_NAME = 101;
    static final int USER_NOT_LOGIN = 201;
    static final int GROUP_INVALID_ID = 600;
    static final int GROUP_PERMISSION_DENIED = 603;

    private static final EMClient instance = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMOptions options = new EMOptions();
    private String currentUser;
    private String accessToken;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(INVALID_USER_NAME, "用户名或密码为空");
            return;
        }
        currentUser = username;
        // The token is a fresh random UUID for each login, not one issued by the Easemob server.
        accessToken = UUID.randomUUID().toString();
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored here, while in the SDK it decides whether the device's push token is
     * unbound.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        accessToken = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Connected while a user is signed in: the service is on this machine. */
    public boolean isConnected() {
        return currentUser != null;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMOptions getOptions() {
        return options;
    }

    /** No Google services here. */
    public boolean isFCMAvailable() {
        return false;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    String requireUser() throws HyphenateException {
        if (currentUser == null) {
            throw new HyphenateException(USER_NOT_LOGIN, "未登录");
        }
        return currentUser;
    }

    interface Task {
        void run() throws HyphenateException;
    }

    interface ValueTask<T> {
        T get() throws HyphenateException;
    }

    static void run(EMCallBack callback, Task task) {
        try {
            task.run();
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getDescription());
            return;
        }
        callback.onSuccess();
    }

    static <T> void get(EMValueCallBack<T> callback, ValueTask<T> task) {
        T value;
        try {
            value = task.get();
        } catch (HyphenateException e) {
            callback.onError(e.getErrorCode(), e.getDescription());
            return;
        }
        callback.onSuccess(value);
    }
}
