/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: one chat message.
 * A message to a group id known to EMGroupManager is a group message. */
package com.hyphenate.chat;

public class EMMessage {
    public enum Type {
        TXT, CMD
    }

    private final Type type;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    final boolean group;

    EMMessage(Type type, String from, String to, String text) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.body = new EMMessageBody(text);
        this.group = EMClient.getInstance().groupManager().groups.containsKey(to);
    }

    /** A text message from the signed-in user to a user or group; EMChatManager.sendMessage sends it. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, EMClient.getInstance().getCurrentUser(), username, content);
    }

    public Type getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
