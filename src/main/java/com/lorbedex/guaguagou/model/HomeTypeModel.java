package com.lorbedex.guaguagou.model;

//首页图标
public class HomeTypeModel extends BaseModel {
    public String IndexCenterID;
    public String ToID;//跳转ID
    public String IndexName;//图标名字
    /**
     * IndexType is text, so compare it with "3", not the number 3.
     */
    public String IndexType;//跳转类型 1-H5 2-原生 3-商品 4-文章 5-首页目录 6-供货商
    public String IndexTypeValue;//跳转值
    public String IndexPic;//图标地址
    public String Sort;//排序
    public String CreateDate;
    public String IsDeleted;

}
