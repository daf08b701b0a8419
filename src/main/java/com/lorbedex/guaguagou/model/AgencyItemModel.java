/*
 * Plain data for one agency order row, listed by AgencyTotalModel.OrderJson.
 */
package com.lorbedex.guaguagou.model;

public class AgencyItemModel extends BaseModel {
    public String CustomerName;//姓名
    public float OrderAmount;//金额
    public String OrderDateValue;//时间
    public String OrderNO;//单号
}
