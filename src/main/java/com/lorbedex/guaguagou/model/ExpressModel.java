package com.lorbedex.guaguagou.model;

import java.util.List;

public class ExpressModel extends BaseModel {

    public String type;//快递公司编码
    public String number;//快递单号
    public String expName;//	快递公司名称
    public String expSite;//快递公司官网
    public String expPhone;//快递公司电话
    /**
     * Null unless filled in; check before reading tracking entries.
     */
    public List<ExpressItemModel> list;//数据列表
    public int deliverystatus;//物流状态：
    public int issign;//0 在途中  1 派件中 2 已签收 3 派件失败 4 退收 5 转单  6 疑难件 7 无记录

}
