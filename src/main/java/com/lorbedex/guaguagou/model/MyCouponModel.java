package com.lorbedex.guaguagou.model;

public class MyCouponModel extends BaseModel {
    public int CustomerCouponID;//优惠卷ID
    public int CouponID;//优惠卷ID
    public int CanUse;//是否可以使用 0-否 1-是
    /**
     * Null unless filled in; check before reading the coupon details.
     */
    public CouponListModel CouponModel;

}
