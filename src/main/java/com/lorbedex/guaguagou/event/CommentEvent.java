/*
 * Message-carrying subclass of BaseEvent; msg is public and set once in the constructor.
 */
package com.lorbedex.guaguagou.event;

/**
 * 评论成功. Posted by CommentActivity with the message to show, e.g. "评论成功".
 */
public class CommentEvent extends BaseEvent {
    public String msg;

    public CommentEvent(String msg) {
        this.msg = msg;
    }
}
