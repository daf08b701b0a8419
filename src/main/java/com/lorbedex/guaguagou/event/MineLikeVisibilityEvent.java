/*
 * Empty BaseEvent subtype; handlers match it by class only.
 */
package com.lorbedex.guaguagou.event;

public class MineLikeVisibilityEvent extends BaseEvent {
}
