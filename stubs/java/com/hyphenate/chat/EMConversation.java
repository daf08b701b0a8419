/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: the messages one
 * user has with one peer or group, kept in memory, with the count of those not yet read. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String conversationId;
    private final boolean group;
    final List<EMMessage> messages = new ArrayList<>();
    int unread;

    EMConversation(String conversationId, boolean group) {
        this.conversationId = conversationId;
        this.group = group;
    }

    public String conversationId() {
        return conversationId;
    }

    public boolean isGroup() {
        return group;
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        return unread;
    }

    public void markAllMessagesAsRead() {
        // Only the count is zeroed, because messages here carry no read flag, unlike the SDK's
        // EMMessage.isUnread.
        unread = 0;
    }
}
