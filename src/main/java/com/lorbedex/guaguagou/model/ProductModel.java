package com.lorbedex.guaguagou.model;

import java.util.List;

public class ProductModel extends BaseModel {
    public String ProductID;//商品ID
    public String TypeID;//商品所属ID
    public String ProductName;//商品名称
    public String HeadPic;//头像地址
    /**
     * Price, ProPrice, KillPrice and MinPrice are floats, unlike the text price in HisModel.
     */
    public float Price;//售价
    public String specification;//规格：此版本作废，使用 SkuList 数据显示
    public int SaleCount;//销售数量
    public int Score;//赠送积分
    public float ProPrice;//优惠金额
    public float KillPrice;//秒杀金额
    public float MinPrice;//普通会员金额
    public String Content;//商品内容（简介）
    public String ViceName;//商品副标题
    public int Sort;//排序
    public int SecStatus;//秒杀状态
    public String SecStatusValue;//秒杀状态
    public int IsRecommend;//是否推荐商品 1-是 0-否
    public int IsHot;//是否热卖商品 1-是 0-否
    public int IsDeleted;//是否删除：0-否 1-是
    public String CreateUser;//创建人ID
    public int Qty;//库存
    public int IsBusiness;//属于商家 是-店商编码
    public String UpdateUser;//修改人ID 记录商家
    public String SkuName;//商品属性名称
    public int UseScore;//商品金额使用积分
    public int Section;//商品秒杀场次
    /**
     * Null unless filled in; check before iterating.
     */
    public List<CouponListModel> CouponNames;//优惠卷
    /**
     * ShowNext starts false on every new instance.
     */
    public boolean ShowNext;

}
