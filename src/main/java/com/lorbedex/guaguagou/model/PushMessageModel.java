package com.lorbedex.guaguagou.model;

//系统通知
public class PushMessageModel extends BaseModel {
    /**
     * type is text, so compare it with "3", not the number 3.
     */
    public String type;//跳转类型 1-H5 2-原生 3-商品 4-文章 5-首页目录
    public String title;
    public String value;
    public String content;

}
