/* Stand-in for the QQ SDK (com.tencent.tauth), not served by the registry: the answer to a QQ
 * login or share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
