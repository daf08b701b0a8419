package com.lorbedex.guaguagou.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable directly rather than extending BaseModel; every list element type must
 * also be Serializable for the whole object to serialize.
 */
public class HomeDataModel implements Serializable {
    /**
     * Every list is null unless filled in; check each before iterating.
     */
    public List<HomeMenuModel> Menu;//首页 功能菜单
    public ProductGroupModel ProductGroup;//拼团商品
    public List<HomeSeckillModel> SecKillList;//秒杀商品
    public List<HomeAdModel> AdPicList;//首页banner
    public List<HomeTypeModel> IndexCenter2;//banner以下图标（四个）
    /**
     * ShopPic is a single ad, while AdPic and the other ad fields are lists.
     */
    public HomeAdModel ShopPic;//店家广告
    public List<HomeAdModel> AdPic;//专题专区
    public List<HomeArticleModel> Article;//品牌故事
    public List<HomeAdModel> Pic1;//大图
    public List<HomeAdModel> FocusPic;//焦点图
    public List<HomeAdModel> Pic2;//横排图
    public List<ProductModel> Product;//推荐商品
    public List<CouponListModel> CouponList;//优惠券列表
    public List<HomeAdModel> EveryDayRmd;//每日推荐
    public List<HomeProductTypeModel> ProductType;//商品分类（默认四级 下面图标类型）
    public List<FriendsCircleModel> CustomerPics;//会员发布
    public List<ProductModel> CityProductList;//同城好货
    public List<HomeStoeTypeModel> ProductGroupList;//拼团列表
    public List<ProductModel> KillProductList;//获取秒杀商品
    public String StartDate;//开始时间
    public String EndDate;//结束时间

    public List<HomeTypeModel> IndexCenter1;//Banner下面图标（5个）
    public List<HomeTypeModel> IndexCenter3;//banner以下图标（六个）中间
    public List<HomeTypeModel> IndexCenter4;//banner以下图标（一组六个）
    public List<HomeAdModel> ShopVideo;//品牌视频
    public String SeckillDate1;
    public String SeckillDate2;
    public String RedCount;
    public String VideoUrl;//视频地址
    public List<ProductModel> RmdProduct;//小图片
    public List<ProductModel> RmdProductList;//手风琴
    public String Background;//背景
    public String VideoPic;//视频封面

}
