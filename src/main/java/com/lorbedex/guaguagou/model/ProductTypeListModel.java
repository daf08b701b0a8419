/*
 * Category row as used by HomeTypeModel2.TypeRemProduct; every field is a String, including flags,
 * levels and sort keys, so sorting on Sort without parsing puts "10" before "9".
 */
package com.lorbedex.guaguagou.model;

//首页的分类
public class ProductTypeListModel extends BaseModel {

    public String TypeID;
    public String ParentId;//父ID
    public String TypeName;// 商品分类名称
    public String HomeName;// 首页显示名称
    public String PicPath;// 图片地址
    public String Level;// 商品分类层级
    public String Sort;// 排序
    public String IsRecommend;// 是否在首页显示
    public String IsHot;// 是否成为热门分类
    public String IsDeleted;// 是否删除 1、是
    public String ProductID;// 隐藏的商品分类
    public String HomePic;// 首页大图片地址
    public String HomeSort;//首页大图片排序
    public String PicPath1;
    public String PicPath2;
    public String AdPic;//商品分类广告图
    public String Url;
    public String CreateUser;
    public String CreateDate;
    public String UpdateUser;
    public String UpdateDate;
    public String TypeRemProductID;
    /**
     * Unlike ProductTypeModel, child categories arrive here as one String, not a nested list.
     */
    public String ProductTypeChild;
}
