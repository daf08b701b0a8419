/*
 * Entry in IntegrationModel.ScoreLogList; ScoreType is an int while Amount and AmountValue stay
 * Strings.
 */
package com.lorbedex.guaguagou.model;

public class IntegrationItemModel extends BaseModel {

    public String ScoreID;
    public String CustomerID;
    public int ScoreType;
    public String Amount;
    public String Info;
    public String CreateDateValue;
    public String AmountValue;
}
