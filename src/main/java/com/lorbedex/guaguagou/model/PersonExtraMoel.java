/*
 * Same tag fields as CustomerTypeSetModel, except Sort is a String here and CreateDate is added.
 */
package com.lorbedex.guaguagou.model;

public class PersonExtraMoel extends BaseModel {
    public String CustomerTypeSetID;
    public String TypeName;
    public String SetType;
    public int IsSelected;
    public String SetTypeValue;
    public String Sort;
    public String CreateDate;
}
