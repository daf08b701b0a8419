package com.lorbedex.guaguagou.model;

public class HomeArticleModel extends BaseModel {
    public String ArticleID;
    public String Title;// 标题
    public String Author;// 作者
    public String Content;// 内容
    public String ContentValue;// 内容
    public String Keyword;// 关键字
    public String Views;// 浏览量
    public String Sort;// 排序（暂时无用）
    public String CreateDateValue;// 发布时间

    public String PicPath;// 图片地址
    /**
     * IsRed is an int and reads 0 when unset; RedAmount, RedCount and GetCount also default to
     * zero.
     */
    public int IsRed;// 是否添加红包
    public float RedAmount;// 红包金额
    public int RedCount;// 红包数量
    public int GetCount;// 领取数量
    public String RedSetID;// 文章

}
