package com.lorbedex.guaguagou.model;

public class FriendCircleCustomerPicModel extends BaseModel {
    public String PicID;//朋友圈ID
    public String PicPath;//图片地址
    public String PicListID;//朋友圈明细ID
    public String VideoUrl;//视频地址
    /**
     * Sort is text, so "10" orders before "2" when compared as strings.
     */
    public String Sort;//序号

}
