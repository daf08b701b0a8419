/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: the callback of
 * the chat calls that answer with no value. The in-memory stand-in calls it on the calling thread. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
