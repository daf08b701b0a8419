/*
 * Gift entry whose boolean isSelect defaults to false until something sets it.
 */
package com.lorbedex.guaguagou.model;

public class GiftModel extends BaseModel {
    public String GiftSetID;
    public String GiftName;//礼包名字
    public String PicPath;//图片地址
    public String Score;//积分
    public boolean isSelect;//是否选中

}
