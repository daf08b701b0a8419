/*
 * A marker event with no fields; its type alone is the signal.
 */
package com.lorbedex.guaguagou.event;

public class CityEvent extends BaseEvent {
    //城市切换
}
