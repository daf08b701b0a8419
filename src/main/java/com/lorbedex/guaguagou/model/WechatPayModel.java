package com.lorbedex.guaguagou.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付所需信息
 * appid
 * prepayid
 * partnerid
 * noncestr
 * package
 * timestamp
 * sign
 */
public class WechatPayModel extends BaseModel {

    /**
     * Gson maps these names to the payment JSON keys; package is reserved in Java, hence the
     * annotated Package field.
     */
    public String appid;
    public String prepayid;
    public String partnerid;
    public String noncestr;

    //注意转化它特殊的 "package"
    @SerializedName("package")
    public String Package;

    public String timestamp;
    public String sign;
}
