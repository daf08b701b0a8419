/*
 * Unlike most models here it does not extend BaseModel, so it is not Serializable itself.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

public class DaZhUanPanModel {

    public int IsWinGift;
    public List<GiftsModel> Gift;
    public List<ProductModel> Product;
    public List<WinGiftModel> WinGift;
}
