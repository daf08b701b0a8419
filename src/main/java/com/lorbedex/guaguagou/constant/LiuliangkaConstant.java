/*
 * Constants only; changing any of these keys changes every parameter encrypted with them.
 */
package com.lorbedex.guaguagou.constant;

/**
 * 请求参数 ParmGet 的三段加密密钥（见 DesUtils.strEnc）。
 */
public class LiuliangkaConstant {
    public static final String firstKey = "lorbedex";
    public static final String secondKey = "guaguagou";
    public static final String thirdkey = "netrequest";
}
