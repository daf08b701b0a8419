/*
 * Marker event with no fields; receivers match it by its class.
 */
package com.lorbedex.guaguagou.event;

public class OrderListRefreshEvent extends BaseEvent {
    //刷新订单列表
}
