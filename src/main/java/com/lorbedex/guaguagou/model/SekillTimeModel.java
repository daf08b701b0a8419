package com.lorbedex.guaguagou.model;

/**
 * 秒杀时间 列表
 * Month 月
 * Day   日
 * Time    时间
 */
public class SekillTimeModel {

    public String Month;
    public String Day;
    public String Time;
    /**
     * Not a BaseModel; isSelect starts false until a time is picked.
     */
    public  boolean isSelect =false;
}
