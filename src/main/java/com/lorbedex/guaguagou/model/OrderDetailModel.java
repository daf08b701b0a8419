/*
 * One line of an order, listed in OrderModel.DetailList, with its reviews nested in Evaluate;
 * isSelect and selectCount are the only fields given starting values, false and 1.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

//订单明细
public class OrderDetailModel extends BaseModel {
    public String DetailID;
    public String OrderID;
    public String ProductID;// 商品ID
    public String ProductName;// 商品名称
    public String ProductPic;// 商品图片
    public String SkuID;// 商品属性ID
    public String SkuName;// 商品属性名称
    /**
     * Qty is a String while Price and DisPrice are floats, so quantity must be parsed before
     * multiplying, for example "2" times 9.5f gives 19.0.
     */
    public String Qty;// 数量
    public float Price;// 金额
    public float DisPrice;// 优惠金额
    public String ReturnQty;
    public String ReturnValue;
    public String Star;
    public int ReturnMethod;
    public int IsEvaluate; //0 全部评价 1 没评价 2 部分评价
    public String IsBusiness; // >0 代表商家
    public String Content;
    public String BusinessID;
    public boolean isSelect = false;

    public int selectCount = 1;
    public List<EvaluateListModel> Evaluate;//评价

}
