package com.lorbedex.guaguagou.model;

//评价列表
public class EvaluateListModel extends BaseModel {
    public String CustomerName;
    public String CreateDateValue;//创建时间
    /**
     * Text, so "10" sorts before "9" unless it is parsed first.
     */
    public String Star;//评分 0-10分
    public String Content;//评论内容
    public String ProductName;//商品名称
    public String CustomerPic;//顾客头像
    public String SkuName;//商品属性名称
}
