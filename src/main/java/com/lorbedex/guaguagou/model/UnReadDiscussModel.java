/*
 * One unread comment: who sent it to whom, its text and time, the source it belongs to, and
 * deleted and read flags as ints.
 */
package com.lorbedex.guaguagou.model;

/**
 * 未读评论
 */

public class UnReadDiscussModel extends BaseModel {
    public int DiscussID;
    public int CustomerID;
    public int FromCustomerID;
    public int SourceID;
    public String FromName;
    public String ToName;
    public String Content;
    public String CreateDateValue;
    public String CreateDate;
    public String HeadPic;
    public int IsDeleted;
    public int SourceType;
    public int IsRead;
}
