/*
 * Marker event with no fields; only its class carries meaning.
 */
package com.lorbedex.guaguagou.event;

public class MainCartNumClearEvent extends BaseEvent {
    //主界面购物车数量清空
}
