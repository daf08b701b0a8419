package com.lorbedex.guaguagou.model;

/**
 * 申请售后列表 item 数据
 * DetailID  订单详情列表
 * PicPath   商品图标
 * SkuName
 * Price
 * Qty
 * DetailStatus //  订单状态 售后申请中
 */
public class ReturnDetailModel extends BaseModel {

    public String DetailID;
    public String PicPath;
    public String SkuName;
    /**
     * Price and Qty arrive as text, so parse them before doing arithmetic.
     */
    public String Price;
    public String Qty;
    public String DetailStatus; //  订单状态 售后申请中
    public String ProductID;
    public String SkuID;
    /**
     * ReturnMethod is an int code, while ReturnValue holds the reason text the user chose.
     */
    public int ReturnMethod;// 退款方式
    public String ProductName;//商品名字
    public String OrderID; //申请退款列表id
    public String ReturnDetailID;//申请退款页面id
    public String ReturnValue;//申请的原因
    public String ReturnID;
}
