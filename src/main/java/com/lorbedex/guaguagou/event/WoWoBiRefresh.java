/*
 * Marker event with no fields; receivers match it by its class.
 */
package com.lorbedex.guaguagou.event;

public class WoWoBiRefresh extends BaseEvent {
    /*
    呱呱币刷新
     */

}
