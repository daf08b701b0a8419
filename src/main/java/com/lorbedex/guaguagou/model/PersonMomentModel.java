/*
 * A person's feed: background picture, int friend flag and a list of FriendsCircleModel posts.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

public class PersonMomentModel extends BaseModel {

    public String BackgroundPic;//背景图片地址
    public int IsFriend;//是否为好友 0否 1是
    public List<FriendsCircleModel> CustomerPic;
}
