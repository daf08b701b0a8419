package com.lorbedex.guaguagou.model;

/**
 * 商城订单详情 item
 * SkuName
 * Price
 * Count
 * ProductName
 * ProductPic
 * ReturnOrderID // 售后订单ID
 * ReturnDetailID //售后订单详情ID
 */
public class ReturnOrderItemModel extends BaseModel {

    public String SkuName;
    public String Price;
    public String Count;
    public String ProductName;
    public String ProductPic;
    /**
     * ReturnOrderID and ReturnDetailID are the after-sale IDs, kept apart from OrderID and
     * DetailID below.
     */
    public String ReturnOrderID;
    public String ReturnDetailID;
    public String OrderID;
    public String DetailID;
    public String SkuID;
}
