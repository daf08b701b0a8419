/*
 * Carries one float total alongside the list of AgencyItemModel rows.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

//我的代理
public class AgencyTotalModel extends BaseModel {
    public float Amount;//总额
    public List<AgencyItemModel> OrderJson;//列表
}
