package com.lorbedex.guaguagou.event;

/**
 * 朋友圈页面刷新
 */

public class RefreshFriendCircle extends BaseEvent {




}
