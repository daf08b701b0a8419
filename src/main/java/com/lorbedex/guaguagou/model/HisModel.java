package com.lorbedex.guaguagou.model;

public class HisModel extends BaseModel {
    public String FootprintID;//主键id
    public String CustomerID;//用户id
    public String ProductID;//商品id
    public String ProductName;//商品名称
    public String SkuName;//商品属性
    public String ProductPic;//商品图片
    /**
     * Price is text here, while ProductModel holds price as a float.
     */
    public String Price;//商品价格
    public String CreateDate;//浏览时间
    public String CreateDateValue;//浏览时间
    public String IsDeleted;//是否删除


}
