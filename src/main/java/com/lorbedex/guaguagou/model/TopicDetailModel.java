/*
 * Topic detail: name, picture, counts, content and the CustomerPics posts.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * 话题详情
 */
public class TopicDetailModel extends BaseModel {
    public String ThemeName;
    public String PicPath;
    /**
     * These counts are strings here, unlike the int counts in TopicModel.
     */
    public String Views;
    public String DisCount;
    public String Content;
    public String ThemeID;
    public List<FriendsCircleModel> CustomerPics;
}
