/*
 * Entry in FriendsCircleModel.PicLog; every field, counts and score included, is a String and must
 * be parsed for arithmetic.
 */
package com.lorbedex.guaguagou.model;

public class FriendCirclePicLogModel extends BaseModel {
    public String PicID;
    public String CustomerID;
    public String FromCustomerID;
    public String FromPic;
    public String PicType;
    public String PicLogID;
    public String PicCount;
    public String Score;//评分

}
