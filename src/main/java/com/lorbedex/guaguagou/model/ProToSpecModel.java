package com.lorbedex.guaguagou.model;

import java.util.List;

//商品配置
public class ProToSpecModel extends BaseModel {
    public String PTSID;//系唯一键
    public String ProductID;//商品唯一键
    public String SpecificationTypeID;//配置唯一键
    public String Title;//配置名称
    public String CreateDate;//创建时间
    public int IsDeleted;//是否删除：0-
    /**
     * selectSpecificationID is null until set, and so is the list below.
     */
    public String selectSpecificationID;//选中的
    public List<SpecificationModel> Specification;//商品

}
