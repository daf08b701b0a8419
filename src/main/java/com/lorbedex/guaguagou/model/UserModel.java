package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * 会员信息
 * CustomerID 会员CustomerID
 * NickName  会员昵称
 * Amount 赠送金额
 * HeadPic 用户头像
 * Score 积分
 * MyCode 推荐码
 * ParentCode 上级id
 * Password 密码
 * Mobile  手机号
 * Birthday 出生日期
 * BirthdayValue 出生日期
 * BackgroundPic 背景图片
 * QRCode 二维码
 * QRCode2
 * NearPeople 附近会员
 * WorkType 行业
 * Income 收入
 * Sex 性别
 * QQOpenID
 * Signature 会员签名
 * CustomerItemID 资料完成度
 * CustomerTypeSet 会员信息
 * City 城市
 * CityName
 * Distance
 * Province
 * ProvinceName
 * WXOpenID
 * Score1,Score2,Score3
 * CodeRand 穿插的代码
 * CustomerLevelLogo 会员等级图片
 * CustomerLevelUrl 会员等级链接地址
 * Dealer  0 表示不是  1表示是
 */
public class UserModel extends BaseModel {

    public String CustomerID;
    public String CustomerNO;
    public String NickName;
    public String Amount;
    public String HeadPic;
    /**
     * Score is text here, while Score1, Score2 and Score3 below are ints.
     */
    public String Score;
    public String MyCode;
    public String ParentCode;
    public String Password;
    public String Mobile;
    public String Birthday;
    public String BirthdayValue;
    public String BackgroundPic;
    public String QRCode;
    public String QRCode2;
    public String NearPeople;
    public String WorkType;
    public String Income;
    public String Sex;
    public String QQOpenID;
    public String Signature;
    public String CustomerItemID;
    public List<CustomerTypeSetModel> CustomerTypeSet;
    public String City;
    public String CityName;
    public String Province;
    public String ProvinceName;
    public String WXOpenID;
    public String NewMessage;
    public String Interest;
    public String Position; // 職位
    public String Emotional;
    public String Distance;
    public String Constellation;    //星座
    public String CustomerLevelLogo;
    public String CustomerLevelUrl;
    /**
     * Score1 is the regular score and Score2 the member score, per the inline notes; Score3 has no
     * note.
     */
    public int Score1;// 普通
    public int Score2;/// 会员
    public int Score3;
    /**
     * Dealer uses 0 for no and 1 for yes; IsAgency carries the same inline note.
     */
    public int Dealer; // 是否是代理
    public int IsAgency; // 是否是代理
    public int IsComplete;
    public List<UserInfoListCheckModel> InfoList;
    /**
     * CodeRand tells referrer and referred apart, per its note.
     */
    public String CodeRand; //推荐与被推荐难分的识别码
}
