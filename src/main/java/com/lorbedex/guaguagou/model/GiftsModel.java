/*
 * Prize entry listed under DaZhUanPanModel.Gift; Probability is its only int field.
 */
package com.lorbedex.guaguagou.model;

public class GiftsModel extends BaseModel  {

    public String GiftName;
    public String Amount;
    public String PicPath;
    public int Probability;
    public String Sort;
    public String ID;

}
