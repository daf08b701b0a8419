/*
 * Fieldless BaseEvent subtype; receivers match it by class alone.
 */
package com.lorbedex.guaguagou.event;

public class RefreshFriendMsg extends BaseEvent {

    //刷新消息列表
}
