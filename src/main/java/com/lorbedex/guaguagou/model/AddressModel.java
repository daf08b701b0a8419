package com.lorbedex.guaguagou.model;

/**
 * IsDefault is text, so test it against "1", not the number 1.
 */
public class AddressModel extends BaseModel {
    public String AddressID;
    public String CustomerID;
    public String Contact;//联系人姓名
    public String Mobile;//电话
    public String AdrDetail;//地址
    public String Province;//省
    public String City;//市
    public String Area;//县
    public String ProvinceName;//省
    public String CityName;//市
    public String AreaName;//县
    public String IsDefault;//是否默认 0-否 1-是

}
