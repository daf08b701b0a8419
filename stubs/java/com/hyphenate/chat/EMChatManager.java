/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: in-memory chat.
 * Each user has a conversation per peer or group. A sent message goes into the sender's
 * conversation and, unread, into each receiver's (a group's members less the sender and those who
 * blocked it); command messages are not kept. When the receiver is the signed-in user, the
 * listeners hear of it on the calling thread. receiveMessage is the way in for a message from
 * another user, which the SDK has no call for. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations are always in memory. */
    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(of(EMClient.getInstance().getCurrentUser()));
    }

    public EMConversation getConversation(String id) {
        return of(EMClient.getInstance().getCurrentUser()).get(id);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : of(EMClient.getInstance().getCurrentUser()).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : of(EMClient.getInstance().getCurrentUser()).values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored and the whole conversation goes either way, while in the SDK
        // the flag decides whether stored messages are deleted too.
        return of(EMClient.getInstance().getCurrentUser()).remove(id) != null;
    }

    public void sendMessage(EMMessage message) {
        // Delivery here is immediate, on the calling thread and with no server, while the SDK
        // sends asynchronously and reports through the message's status callback.
        post(message);
    }

    /**
     * Test hook, not in the SDK: hands in a message that user {@code from} sent to {@code to} (a
     * user, or a group id, which makes it a group message), as the chat server would deliver it.
     */
    public EMMessage receiveMessage(EMMessage.Type type, String from, String to, String text) {
        EMMessage message = new EMMessage(type, from, to, text);
        message.group = EMClient.getInstance().groupManager().groups.containsKey(to);
        post(message);
        return message;
    }

    private void post(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        keep(from, to, message);
        List<String> receivers = Collections.singletonList(to);
        if (message.group) {
            EMGroup group = EMClient.getInstance().groupManager().groups.get(to);
            receivers = group.allMembers();
            receivers.remove(from);
            receivers.removeAll(group.blocked);
        }
        for (String receiver : receivers) {
            EMConversation conversation = keep(receiver, message.group ? to : from, message);
            if (conversation != null) {
                conversation.unread++;
            }
            if (receiver.equals(EMClient.getInstance().getCurrentUser())) {
                List<EMMessage> messages = Collections.singletonList(message);
                for (EMMessageListener listener : new ArrayList<>(listeners)) {
                    if (message.getType() == EMMessage.Type.CMD) {
                        listener.onCmdMessageReceived(messages);
                    } else {
                        listener.onMessageReceived(messages);
                    }
                }
            }
        }
    }

    private EMConversation keep(String user, String id, EMMessage message) {
        if (message.getType() == EMMessage.Type.CMD) {
            return null;
        }
        EMConversation conversation = of(user).get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, message.group);
            of(user).put(id, conversation);
        }
        conversation.messages.add(message);
        return conversation;
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }
}
