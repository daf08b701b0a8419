/*
 * Holds one review keyed by order and SKU, with every field, score included, kept as a String.
 */
package com.lorbedex.guaguagou.model;

public class CommentModel extends BaseModel {
    public String OrderID;
    public String SkuID;//商品属性ID
    public String Content;//评论内容
    public String Star;//评分

}
