/*
 * Constants for third-party login and the site's web pages. The page addresses are built from
 * RequestConfig.HOST once, when this class loads.
 */
package com.lorbedex.guaguagou.constant;

/**
 * 第三方平台的应用号和站内网页地址。
 */
public class AppConstant {
    //QQ 互联应用号
    public static final String QQ_APPID = "1106000000";
    //微信开放平台应用号和密钥
    public static final String WX_APPID = "wx0000000000000000";
    public static final String WX_APPSECRET = "00000000000000000000000000000000";
    //微信开放平台接口地址，取系统属性 guaguagou.wxhost，未设置时为微信的服务器
    public static final String WX_HOST = System.getProperty("guaguagou.wxhost", "https://api.weixin.qq.com/");
    //微信登录请求的 transaction
    public static final String WECHATTRANSACTION_LOGOIN = "wechat_login";
    //关于我们
    public static final String ABOUT_US = RequestConfig.HOST + "Page/aboutus";
    //联系我们
    public static final String CONTACT_US = RequestConfig.HOST + "Page/contactus";
    //积分说明
    public static final String SCOREINTRO = RequestConfig.HOST + "Page/scoreintro";
    //用户注册协议
    public static final String YHZCXY = RequestConfig.HOST + "Page/yhzcxy";
    //商家入驻
    public static final String JOIN_US = RequestConfig.HOST + "Page/joinus";
}
