/*
 * Pairs one return order with the list of its detail items.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * 定义退款详情数据
 */
public class ReturnOrderListModel extends BaseModel {

    public List<ReturnDetailModel> ReturnDetail;
    public ReturnOrderModel ReturnOrder;
}
