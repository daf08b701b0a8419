package com.lorbedex.guaguagou.model;

import java.util.List;

public class FriendsCircleModel extends BaseModel {
    public String HeadPic;//头像地址
    public String CustomerName;//顾客名称
    public String CustomerMobile;//顾客电话号码
    public String CreateDateValue;//发表日期
    public String Location;//发表位置
    public String Content;//发表内容
    public int Favour;//点赞数量
    public int Flower;//送花数量
    public int IsGift;//是否包含礼包 0-否 1-是
    public int ToType;//发表类型 0-无 1-转发文章 2-邀请奖励
    public String ToID;//转发ID
    public String AdPic;//广告图片
    public int PicType;//图片类型 1-图片 2-视频
    /**
     * IsLike defaults to 0, so an unset post reads as not liked.
     */
    public int IsLike;// 点赞 0-否 1-是
    public String CustomerID;
    public String PicID;
    /**
     * The three lists are null unless filled in; check each before iterating.
     */
    public List<FriendCirclePicLogModel> PicLog;
    public List<FriendCircleDiscussModel> Discuss;
    public List<FriendCircleCustomerPicModel> CustomerPicList;

}
