package com.lorbedex.guaguagou.model;

public class ProPicModel extends BaseModel {
    public String ProPicID;//主键
    public String ProductID;//商品ID
    public String PicPath;//轮播图地址
    /**
     * Sort is an int, so an unset value reads 0.
     */
    public int Sort;//排序
    public int IsDeleted;//是否删除:0-否 1-是
}
