/*
 * Empty BaseEvent subclass whose only contribution is its own distinct type.
 */
package com.lorbedex.guaguagou.activity;

import com.lorbedex.guaguagou.event.BaseEvent;

public class PushEvent extends BaseEvent {
}
