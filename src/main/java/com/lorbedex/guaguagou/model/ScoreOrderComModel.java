package com.lorbedex.guaguagou.model;

/**
 * 商城选择地址  支付
 * Address
 * OnlineAmount 积分价格
 * Score        积分
 */
public class ScoreOrderComModel  extends BaseModel{

    public AddressModel Address;
    /**
     * Per the class notes, OnlineAmount is the points price and Score the points count.
     */
    public float OnlineAmount;
    public int Score;

}
