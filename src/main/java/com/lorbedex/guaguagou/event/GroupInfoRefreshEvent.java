/*
 * Fieldless event type; handlers react only to its class.
 */
package com.lorbedex.guaguagou.event;

public class GroupInfoRefreshEvent extends BaseEvent {
}
