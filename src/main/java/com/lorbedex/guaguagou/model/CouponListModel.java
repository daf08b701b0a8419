package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * Amounts here are whole ints, unlike the float amounts in the order classes.
 */
public class CouponListModel extends BaseModel {
    public int CouponID;//优惠卷 ID
    public String CouponName;//优惠卷名字
    public int Amount;//优惠卷金额
    public int GetCouponType;//领取类型 1-积分
    public int GetCount;//领取数量
    public int NeedAmount;//满足金额
    public int CouponType;//优惠方式 1-按金额
    public int Num;//实际领取
    public int MyCount;//我领取的数量
    public String PicPath;
    public int UserType;//适用会员类型
    public int UserCustomer;//1-规则 2-指定会员
    /**
     * GetCoupon is text while the other flags are ints; compare it with "1".
     */
    public String GetCoupon;//是否允许领取 0-否 1-是
    public String UseDate1;//使用开始日期
    public String UseDate2;//使用结束日期
    public String ProductID;//包含商品范围
    public int CouponCount;//可用次数
    public String Content;//优惠券描述

    public String GetDate1Value;
    public String GetDate2Value;
    public String UseDate1Value;
    public String UseDate2Value;
    public String UserCustomerValue;
    public String CouponTypeValue;


    public List<ProductModel> CouponProductList;//商品

}
