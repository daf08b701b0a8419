package com.lorbedex.guaguagou.model;

public class CustomerLevelModel extends BaseModel {
    public String ProductAwardID;//主键id
    public String Level;//类别 1-供货商 2-合伙人 3-合伙人直销 4-vip店代 5-专属店代
    public String LevelName;//名称
    public String ProductID;//商品id
    /**
     * Held as text; parse it, so "3" becomes three boxes.
     */
    public String Count;//数量 1-1箱 以此类推
    public String Award;//奖励分（月）


}
