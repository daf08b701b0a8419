/*
 * Fieldless BaseEvent subclass; only its class tells receivers anything.
 */
package com.lorbedex.guaguagou.event;

public class OrderDetailRefreshEvent extends BaseEvent {
    //刷新订单详情
}
