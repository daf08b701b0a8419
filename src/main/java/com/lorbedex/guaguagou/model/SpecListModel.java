package com.lorbedex.guaguagou.model;

/**
 * 规则列表
 *  SpecificationID  规则IO
 */
public class SpecListModel extends BaseModel {

    /**
     * Holds just a spec ID as text, the same type as SpecificationModel.SpecificationID.
     */
    public String SpecificationID;
}
