/*
 * Event whose num field stays -1 until a sender assigns a value.
 */
package com.lorbedex.guaguagou.event;

public class UpdateMessageNumber extends BaseEvent {
    public int num = -1;
}
