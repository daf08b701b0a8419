package com.lorbedex.guaguagou.model;

/**
 * 积分商品详情页面
 * HeadPic    图片
 * Qty   销售数量
 * ProductName 商品名字
 * Price  现金价格
 * Score    所需 积分
 * Content   商品描述
 * ScoreProductID  商品id
 */
public class ScoreProductModel extends BaseModel{


    public String HeadPic;//图片
    /**
     * Score is the points needed and Price the cash price; Qty, the sold count, is text.
     */
    public int Score;
    public String ProductName;
    public float Price;
    public String Qty; // 数量
    public String Content;   // 描述
    public int ScoreProductID;
}
