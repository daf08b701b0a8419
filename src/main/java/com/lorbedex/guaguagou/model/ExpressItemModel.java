/*
 * One tracking entry with two String fields; ExpressModel.list holds these.
 */
package com.lorbedex.guaguagou.model;

public class ExpressItemModel extends BaseModel {
    public String time;//时间戳
    public String status;//签收状态
}
