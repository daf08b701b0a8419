package com.lorbedex.guaguagou.model;

public class CartModel extends BaseModel {

    public String CartID;//:购物车ID
    public String CustomerID;//:会员名称
    public String ProductID;//:商品ID
    public String ProductName;//:商品名称
    public String ProductPic;
    public String SkuID;//:规格ID
    public String SkuName;//:规格名称
    public float Price;//:当前商品价格
    public int Qty;//:数量
    public String UseScore;//:可用积分(抵用前提需购买积分商品)
    public int CartStatus;//:状态 0-正常 1-下架 2-删除
    public int Count;

    /**
     * Starts false on every new instance; nothing in this class sets it.
     */
    public boolean isSelect;//是否选中

}
