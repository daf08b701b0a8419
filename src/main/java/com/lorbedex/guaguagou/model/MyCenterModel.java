/*
 * Five int order counters, plus a String MoreType and a list of ProductModel entries.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

public class MyCenterModel extends BaseModel {
    public int SendCount;
    public int GetCount;
    public int FinishCount;
    public int PayCount;
    public int CancelCount;
    public String MoreType;
    public List<ProductModel> ProductList;

}
