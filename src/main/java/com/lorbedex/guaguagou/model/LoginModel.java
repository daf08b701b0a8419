package com.lorbedex.guaguagou.model;

public class LoginModel extends BaseModel {
    public String CustomerID;
    public String HeadPic;//头像地址
    public String NickName;//昵称
    public String UserName;//用户
    public String CustomerNO;//会员号ID（唯一）
    public String Mobile;//手机号
    public String Password;//密码
    public String CustomerItemID;//环信ID
    public String QRCode;//商户二维码地址
    public String QRCode2;//普通会员二维码地址
    public String LoginToken;//登录验证码
    /**
     * Dealer is an int, so an unset value reads 0, the non-dealer case.
     */
    public int Dealer;//是否为代理商 1-是 0-否

}
