package com.lorbedex.guaguagou.model;

public class BankCardModel extends BaseModel {
    public String BankCardID;
    public String CustomerID;
    public String CustomerName;//姓名
    /**
     * BankType is text and keeps its leading zero, so "01" and "1" differ.
     */
    public String BankType;//银行类型 01-储蓄卡 02-信用卡
    public String BankCode;//银行卡号
    public String BankName;//银行名称
    public String Mobile;//手机号
    public String CreateDate;//创建时间
    public String IsDeleted;//是否删除 0-否 1-是
    public String PicPath;
}
