/*
 * Order ID with float amount fields and an int IsBusiness value.
 */
package com.lorbedex.guaguagou.model;

public class OrderPayModel extends BaseModel {
    public String OrderID;
    public float Amount;
    public float Lst;
    public int IsBusiness; // >0 代表商家
    public float RateCny;

}
