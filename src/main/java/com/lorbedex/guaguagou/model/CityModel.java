package com.lorbedex.guaguagou.model;

//获取省市区
public class CityModel  extends BaseModel {
    public String CITY_ID;
    public String CITY_NO;//城市ID对应的CODE
    public String CITY_NAME;//城市名称
    public String CITY_TYPE;//地区级别
    public String PARENT_NO;//上级ID
    /**
     * IS_ENABLED is an int, while the other fields here are text.
     */
    public int IS_ENABLED;//是否启用
}
