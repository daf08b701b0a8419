/*
 * Event holding an integer pay code supplied when it is constructed.
 */
package com.lorbedex.guaguagou.event;

/**
 * 支付结果
 */

public class PayResultEvent extends BaseEvent {
    public int PAYCODE;
    public PayResultEvent(int payCode){
        PAYCODE = payCode;
    }

}
