/*
 * One topic list entry; its counts and ids are ints, while GroupID is a string.
 */
package com.lorbedex.guaguagou.model;

/**
 * 话题列表
 */

public class TopicModel extends BaseModel {
    public String ThemeName;
    public String PicPath;
    public int Views;
    public int DisCount;
    public int ThemeID;
    public int Attention;
    public int nativeImage;
    public String Content;
    public String GroupID;
}
