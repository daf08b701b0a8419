/*
 * Another fieldless BaseEvent subclass; receivers match on its class only.
 */
package com.lorbedex.guaguagou.event;

public class CollectionEvent extends BaseEvent {
    //收藏事件通知
}
