package com.lorbedex.guaguagou.model;

import java.util.List;

public class CartOrderModel extends BaseModel {
    public int IsBusiness;///小于0表示非旺系统
    public int ProductBusiness;///产品运营ID
    public List<SkuModel> SkuList;//:购物车商品列表
    public AddressModel Address;//:默认地址
    public float OrderAmount;//:订单金额
    public int Score;//:可用积分
    /**
     * UseScore is an int here but a String in CartModel, so moving values between them needs
     * parsing.
     */
    public int UseScore;//:积分抵扣数量
    public String ParentCode;//:邀请码
    public float ExpressPrice;//:快递费
    public List<MyCouponModel> CustomerCouponList;//:优惠卷
    public float CusAmount;//:优惠券抵扣金额
    public float Lst;//:律师费
    public float ScoreRaito;//:积分抵用金额
}
