package com.lorbedex.guaguagou.model;

/**
 * 微信登陆
 *      access_token  ： 接口调用凭证
 *      expires_in ：access_token接口调用凭证超时时间，单位（秒）
 *      refresh_token
 *      openid ： 授权用户唯一标识
 *      scope
 *      unionid ： 用户统一标识。针对一个微信开放平台帐号下的应用，同一用户的unionid是唯一的。
 */
public class WechatLoginModel extends  BaseModel {

        public String access_token;
        /**
         * Lifetime of access_token in seconds, received as text, so parse it before timing a
         * refresh.
         */
        public String expires_in;
        public  String refresh_token;
        public String openid;
        public String scope;
        public String unionid;
}
