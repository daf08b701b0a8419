/*
 * One saved search entry: its id, the search text and the customer.
 */
package com.lorbedex.guaguagou.model;

/**
 * 搜索记录列表
 *      _customerid
 *      SearchLogID
 *      SearchName
 */
public class SearchLogList extends BaseModel {

    public int _customerid;
    public int SearchLogID;
    public String SearchName;
}
