package com.lorbedex.guaguagou.model;

public class CustomerModel extends BaseModel {
    public String NickName;//昵称
    public String CreateDateValue;//注册日期
    public String LastDateValue;//最近登录
    public int OrderCount;//购买过次数
    /**
     * OrderAmount and BusinessAmount are ints, so a fractional amount cannot be held here.
     */
    public int OrderAmount;//消费金额
    public int SubCount;//下级会员
    public String HeadPic;//头像
    public int BusinessCount;//下级商家
    public int BusinessAmount;//下级商家交易额
    public int Dealer;//代理商
    public String DealerDateValue;//代理开始时间
    public String ShareAmount;//总分享金额
}
