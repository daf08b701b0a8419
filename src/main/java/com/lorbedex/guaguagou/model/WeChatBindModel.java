package com.lorbedex.guaguagou.model;

/**
 * IsBind 1  表示绑定成功 0 表示未绑定
 * Customer 表示用户对象
 */
public class WeChatBindModel extends BaseModel {

    /**
     * IsBind 1 means bound and 0 unbound, in which case Customer is null.
     */
    public int IsBind;
    public LoginModel Customer; // 绑定的客户 为空时  说明未绑定
}
