package com.lorbedex.guaguagou.event;

/**
 * 群聊修改群名称
 */

public class ChatGroupNameEvent extends BaseEvent {


}
