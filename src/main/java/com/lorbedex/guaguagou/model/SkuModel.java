package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * 更多 列表
 * SkuID 商品SKUID
 * SkuName//数据
 * ProductID   //产品ID
 * PicPath  图片路径
 * Price // 商品价格
 * VipPrice
 * ProductName  商品名字
 * IsDeleted
 * IsDefault
 * Qty        数量
 * Count // 购物车个数
 * Sort
 * SpecListJsonValue
 */
public class SkuModel extends BaseModel {


    public String SkuID;
    public String SkuName;
    public String ProductID;
    public String PicPath;
    /**
     * Price and VipPrice are floats; IsDeleted and IsDefault are int flags, not booleans.
     */
    public float Price;
    public float VipPrice;
    public String ProductName;
    public int IsDeleted;
    public int IsDefault;
    public int Qty;
    /**
     * Count is the cart quantity, kept apart from Qty.
     */
    public int Count;  // 购物车个数
    public int Sort;
    public boolean isSelect;  // 选中false
    public List<SpecListModel> SpecListJsonValue;
}
