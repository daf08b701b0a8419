package com.lorbedex.guaguagou.model;

/**
 * 提现信息
 * Amount     金额
 * WithdrawRatio
 * WithdrawAmount
 * BankCard
 * MODEL
 */
public class WithdrawInfoModel  extends  BaseModel{

    public  float Amount;
    public float WithdrawAmount;
    /**
     * The ratio arrives as text; parse it before applying it to Amount.
     */
    public String WithdrawRatio; // 提现比例
    public String MODEL;
    public BankCardModel BankCard;
}
