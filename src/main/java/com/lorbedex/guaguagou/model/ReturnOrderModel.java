/*
 * Holds one after-sales return order: its status and type codes with their text, amounts, dates
 * and the items in ReturnDetailList.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

public class ReturnOrderModel extends BaseModel {
    public String IsDeleted;
    public List<ReturnOrderItemModel> ReturnDetailList;
    public String RETURNNO;
    public String Reason;
    public String Remark;
    public String Amount;
    /**
     * ReturnStatus and ReturnType are int codes, each paired with a text field for display.
     */
    public int ReturnStatus;//售后状态
    public String ReturnStatusValue;//售后状态描述
    public int ReturnType;//退款类型 退货退款  退款
    public String ReturnValue;//退款类型 退货退款  退款
    public String CreateDateValue;//创建时间
    public String AuditDateValue;//退款审核时间
    public String ReturnDateValue;//退款时间
    public String OrderID; //申请退款列表id
    public String ReturnOrderID;//申请退款页面id
    /**
     * ReturnAmount and ApplyAmount are floats while Amount and OnlineAmount are strings, so
     * convert before comparing them.
     */
    public float ReturnAmount;
    public String OrderNO;
    public String ReturnID;
    public String Score;
    public String OnlineAmount;
    public String CreateDate;
    public String ExpressCode;
    public int ReturnMethod;
    public float ApplyAmount;
}
