/*
 * Event holding a code string that is passed in at construction.
 */
package com.lorbedex.guaguagou.event;

public class WXLoginEvent extends BaseEvent {
    public String code;

    public WXLoginEvent(String code) {
        this.code = code;
    }
}
