/*
 * Empty BaseEvent subclass with no payload; receivers match only its type.
 */
package com.lorbedex.guaguagou.event;

public class PushEvent extends BaseEvent {
    /*
    推送相关
     */
}
