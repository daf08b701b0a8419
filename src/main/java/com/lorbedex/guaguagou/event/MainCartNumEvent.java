/*
 * Event with no count field; any new value must be fetched elsewhere.
 */
package com.lorbedex.guaguagou.event;

public class MainCartNumEvent extends BaseEvent {

    //更新购物车数量
}
