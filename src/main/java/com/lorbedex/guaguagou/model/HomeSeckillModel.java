/*
 * Flash-sale session with its products, listed in HomeDataModel.SecKillList; it implements
 * Serializable directly instead of extending BaseModel, and isSelect and showDay default to false.
 */
package com.lorbedex.guaguagou.model;

import java.io.Serializable;
import java.util.List;

public class HomeSeckillModel implements Serializable {
    public String SecName;//场次名称
    public String StartDate;//开始时间
    public String EndDate;//结束时间
    public String Day;
    public String Month;
    public int SecStatus;//状态：1-即将开抢 2-秒杀中 3-已结束
    public String SecStatusValue;//状态名称
    public List<ProductModel> Product;//商品列表

    public boolean isSelect;
    public boolean showDay;
}
