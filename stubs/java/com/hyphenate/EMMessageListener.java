/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: listener added
 * through EMChatManager.addMessageListener; the in-memory chat calls onMessageReceived and
 * onCmdMessageReceived when a message reaches the signed-in user. */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);

    void onMessageRecalled(List<EMMessage> messages);
}
