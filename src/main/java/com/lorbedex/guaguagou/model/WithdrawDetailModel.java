package com.lorbedex.guaguagou.model;

/**
 * LogType  // 0  表示 加   1表示 减
 * FromType
 * AmountValue
 * CreateDateValue
 * Amount
 * LogStatus   // 1   申请中  2 审核通过  5-被拒绝  3-提现成功  4-提现失败 6 -退佣金
 * LogStatusValue
 * Info    提现 描述
 * AmountLogoID
 * CustomerID
 */
public class WithdrawDetailModel  extends  BaseModel{

    public String LogType;
    public String FromType;
    public String CustomerID;
    public float AmountValue;
    public String CreateDateValue;
    public String Amount;
    public String AmountLogoID;
    /**
     * LogStatus: 1 applying, 2 approved, 3 paid, 4 failed, 5 refused, 6 commission returned;
     * LogType "0" adds, "1" subtracts.
     */
    public int LogStatus;
    public String LogStatusValue;
    public String Info;
}
