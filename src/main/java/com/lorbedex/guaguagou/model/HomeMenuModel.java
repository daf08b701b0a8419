package com.lorbedex.guaguagou.model;

public class HomeMenuModel extends BaseModel {
    public String MenuID;//主键id
    public String MenuName;//菜单名称
    public String PicPath;//图标名称
    /**
     * MenuType 0 is the unset default and is not in the list.
     */
    public int MenuType;//菜单类型:1-H5功能 2-原生：3-4-提现中心 5-会员中心 6-供货商
    public String SourceID;//跳转参数（对应类型）
    public int IsLogin;//是否必须登陆 0-否 1-是
}
