package com.lorbedex.guaguagou.model;

//首页内容
public class HomeAdModel extends BaseModel {

    public String AdPicID;
    public String PicPath;//图片地址
    /**
     * PicType is an int, so an unset value reads 0, which is outside the listed types.
     */
    public int PicType;//图片类型：1-图片 2-文章 3-商品 4-视频
    public String ToID;//跳转ID
    public String Title;//标题
    public int IsDeleted;//是否删除
    public String CreateDate;//创建时间
    public String CreateUser;//创建人
    public String UpdateDate;//修改时间
    public String UpdateUser;//修改人
    public String Sort;//排序
}
