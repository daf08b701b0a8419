package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * 提现历史记录
 * Amount       提现列表数据
 * AmountLogoList  列表数据
 */
public class WithdrawListModel   extends  BaseModel{

    public  float Amount;
    /**
     * Amount is the total; AmountLogoList holds one entry per balance change.
     */
    public List<WithdrawDetailModel> AmountLogoList;
}
