package com.lorbedex.guaguagou.event;

/**
 * A BaseEvent subtype with no count field; it carries no data.
 */
public class ProductDeltailCarNumEvent extends BaseEvent {
    //刷新商品详情购物车数量
}
