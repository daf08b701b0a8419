/*
 * Fieldless event type; receivers get no address data from it.
 */
package com.lorbedex.guaguagou.event;

public class RefreshAddressEvent extends BaseEvent {
    //刷新收货地址
}
