package com.lorbedex.guaguagou.model;

import java.util.List;

public class OrderModel extends BaseModel {

    public String OrderID;
    public String CustomerID;
    public String OrderNO;// 订单编号
    /**
     * OrderAmount is text while PayAmount and the later amounts are floats; parse it before
     * combining them.
     */
    public String OrderAmount;// 订单金额
    public String OnlineAmount;// 线上金额（打折付款）
    public String Contact;// 联系人
    public String Mobile;// 联系电话
    public String Province;// 省
    public String City;// 市
    public String Area;// 地区
    public String Address;// 地址
    public String ProvinceValue;// 省
    public String CityValue;// 市
    public String AreaValue;// 地区
    public String CreateDate;// 下单时间
    /**
     * PayMetnod keeps this spelling; PayMethodValue is a separate text field.
     */
    public String PayMetnod;// 支付方式
    public String ExpressName;// 快递名称
    public String ExpressCode;// 快递单号
    public String ExpressType;// 快递类型
    public String ReturnDate;// 退货时间
    public String ReturnAmount;// 退款金额
    public String ReturnOnLineAmount;//退货优惠金额
    public String ReturnScore;// 退回积分
    public String ReturnRemark;// 退货备注
    public String ScoreRatio;// 积分
    public String RecommendCode;// 推荐码
    public String Remark;// 备注
    public String FinishDateValue;// 完成时间
    public String PayMethodValue;// 支付方式
    public String Qty;// 数量
    public String ExpressDateValue;// 发货时间
    public String CreateDateValue;// 创建时间
    public String PostCode;// 邮服编码


    public String OrderStatusValue;// 订单状态
    public String ReturnStatusValue;// 退货状态
    public String IsReturnValue;// 是否退货
    public float PayAmount;// 实付金额
    public float PayRateCny;// 人民币支付金额
    public float CouponAmount; // 优惠卷金额
    public float ExpressAmount; // 快递费
    public float Lst;
    public float RateCny;// 转换金额

    public int Score;
    public String ScoreAmount;// 积分分抵扣金额
    public String IsDeleted;// 状态
    public String PayStatusValue;// 支付状态
    public int IsEvaluate;//全部评价,0 没评价, 1 未评价, 2 部分评价
    /**
     * PayStatus, ReturnStatus and OrderStatus are ints, so unset values read 0, the first listed
     * state.
     */
    public int PayStatus; //支付状态 0-未揿 1-已揿 2-支付 3-退款
    public int ReturnStatus; //退货状态 0-正常 1-申请退货 2-确认退货 3-完成退货
    public int ShowReturn; //显示退款
    public int IsReturn; //是否允许退货 0-不允许 1-允许
    /**
     * IsBusiness is an int here but text in OrderDetailModel.
     */
    public int IsBusiness; // >0 代表商家
    public int OrderStatus; // 0-待揿款 1-已揿款 2-代发货 3-已发货 4-交易成功 完成
    /**
     * Null unless filled in; check before iterating over order lines.
     */
    public List<OrderDetailModel> DetailList;

}
