/*
 * Event with an optional name; the no-argument constructor leaves name null.
 */
package com.lorbedex.guaguagou.event;

public class ChatFinishEvent extends BaseEvent {

    public String name;

    public ChatFinishEvent(){}

    public ChatFinishEvent(String name) {
        this.name = name;
    }
}
