package com.lorbedex.guaguagou.model;

import java.io.Serializable;

//首页分类
public class HomeStoeTypeModel  implements Serializable{
    public String ProductGroupID;//主键id
    public String Title;//标题
    public String ViceTitle;//副标题
    public String PicPath1;//上面背景图片
    public String PicPath2;//拼团好友图片
    public String ProductID;//商品id
    public String EndDateValue;//结束日期
    public String Content;//内容
    /**
     * Price is a float while the dates and IDs above are text.
     */
    public float Price;//拼团价格
}
