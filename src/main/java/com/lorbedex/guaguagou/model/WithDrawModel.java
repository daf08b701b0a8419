/*
 * Commission withdrawal totals, with one float for each state.
 */
package com.lorbedex.guaguagou.model;

/**
 *  FreezeAmount:表示可用佣总金额
 *  Amount:表示申请中
 *  Paying:表示审核通过
 *  Success:表示已打款
 *  Refuse:表示被拒绝
 *  WithdrawAmount:表示提现佣金
 */
public class WithDrawModel extends BaseModel {

    /**
     * All amounts are float, so sums are approximate; round before showing them as currency.
     */
    public float FreezeAmount;
    public float Amount;
    public float Applying;
    public float Paying;
    public float Success;
    public float Refuse;
    public float WithdrawAmount;
}
