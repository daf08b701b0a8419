/*
 * Marker BaseEvent subclass that carries no cart data.
 */
package com.lorbedex.guaguagou.event;

public class RefreshCartEvent extends BaseEvent {
    //刷新购物车列表
}
