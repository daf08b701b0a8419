/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: the callback of
 * the chat calls that answer with a value. The in-memory stand-in calls it on the calling thread. */
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
