package com.lorbedex.guaguagou.model;

/**
 * 红包
 * SourceID
 * CustomerID
 * Expiry
 * RedName   红包名称
 * RedTypeValue   红包优惠类型
 * Amount   红包金额
 * RedpacketID   红包id
 * RedSetID
 * RedType   0  表示满减红包  ,1  [随机]
 * RedStatus  1表示  未使用
 */
public class RedPakageModel extends BaseModel {

    /**
     * RedType 0 is a spend-threshold discount and 1 a random amount; RedStatus 1 means unused.
     */
    public String SourceID;
    public String CustomerID;
    public String Expiry;
    public String RedName;
    public String RedTypeValue;
    public float Amount;
    public String RedpacketID;
    public String RedSetID;
    public int RedType;
    public int RedStatus;

}
