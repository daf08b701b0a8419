/*
 * Empty BaseEvent subclass; only its type tells receivers anything.
 */
package com.lorbedex.guaguagou.event;

public class ReturnListRefreshEvent extends BaseEvent {
    //退货列表刷新
}
