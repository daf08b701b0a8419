/*
 * Three String fields per contributor; the amount stays a String, so callers parse it before any
 * arithmetic.
 */
package com.lorbedex.guaguagou.model;

public class CommissionModel extends BaseModel {
    public String CustomerName;//昵称
    public String CustomerPic;//头像
    public String CustomerAmount;//贡献金额
}
