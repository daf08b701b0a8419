/*
 * Event holding an order type string, set once by its constructor.
 */
package com.lorbedex.guaguagou.event;

public class OrderrefresEvent extends BaseEvent {
    public String orderType;

    public OrderrefresEvent(String orderType) {
        this.orderType = orderType;
    }
}
