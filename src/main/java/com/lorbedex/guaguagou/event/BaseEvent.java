/*
 * Empty parent type with no members; the other event classes here extend it.
 */
package com.lorbedex.guaguagou.event;

public class BaseEvent {
    //父类事件
}
