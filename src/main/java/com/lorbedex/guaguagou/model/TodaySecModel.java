/*
 * Describes one flash-sale product; most fields are strings, while Price, MinPrice and ShowPrice
 * are floats.
 */
package com.lorbedex.guaguagou.model;

/**
 * 秒杀商品
 * specification  // "" or 规则列表展开判断
 * ProductName    商品名字
 * ShowPrice   秒杀区间价格
 * MinPrice  秒杀最小价格
 * Price   秒杀价格
 */
public class TodaySecModel extends BaseModel {

    public String ProductID;
    public String BusinessID;
    public String ProductName;
    public String ViceName;
    public String TypeID;
    /**
     * PriceValue, GroupPriceValue and VipPriceValue are strings kept apart from the float price
     * fields below, and nothing here parses them.
     */
    public String PriceValue;
    public String GroupPriceValue;
    public String VipPriceValue;
    public String HeadPic;
    public String Content;
    public String Qty;
    public String VirtualCount;
    public String BuyCount;
    public String Score;
    public String UseScore;
    public String Sort;
    public String IsBusiness;
    public String IsRecommend;
    public String IsCart;
    public String IsAward;
    public String IsHot;
    public String WeChatShow;
    public String AppShow;
    public String specification;
    public String CreateUser;
    public String CreateDate;
    public String UpdateUser;
    public String UpdateDate;
    public String IsDeleted;

    /**
     * Stored as float, so values like 0.1 are approximate; round before showing them as money.
     */
    public float Price;

    public float MinPrice;
    public float ShowPrice;

}
