/*
 * Comment on a friend-circle post naming sender and recipient; FriendsCircleModel.Discuss lists
 * these, and both CreateDate and CreateDateValue carry the time as Strings.
 */
package com.lorbedex.guaguagou.model;

public class FriendCircleDiscussModel extends BaseModel {
    public String DiscussID;
    public String ToName;
    public String HeadPic;
    public String FromName;
    public String IsDeleted;
    public String FromCustomerID;
    public String CreateDate;
    public String CustomerID;
    public String CreateDateValue;
    public String SourceID;
    public String Content;
    public String SourceType;

}
