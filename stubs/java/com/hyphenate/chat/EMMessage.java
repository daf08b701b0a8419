/* Stand-in for the Easemob chat SDK (com.hyphenate), not served by the registry: one chat message,
 * a single chat unless its chat type is set to GroupChat. */
package com.hyphenate.chat;

public class EMMessage {
    /**
     * Only text and command messages exist here; the SDK's Type also has image, voice, video,
     * location and file, and its ChatType has ChatRoom too.
     */
    public enum Type {
        TXT, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final Type type;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime = System.currentTimeMillis();
    boolean group;

    EMMessage(Type type, String from, String to, String text) {
        this.type = type;
        this.from = from;
        this.to = to;
        this.body = new EMMessageBody(text);
    }

    /** A text message from the signed-in user to a user or group; EMChatManager.sendMessage sends it. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, EMClient.getInstance().getCurrentUser(), username, content);
    }

    public void setChatType(ChatType chatType) {
        group = chatType == ChatType.GroupChat;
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
