/*
 * Maps an express company ID to its code and display name, all held as Strings.
 */
package com.lorbedex.guaguagou.model;

public class ExpressCompanyModel extends BaseModel {
    public String ExpressCompanyID;
    public String ExpressType;//快递编码
    public String ExpressName;//快递公司名称
}
