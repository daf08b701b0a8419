/*
 * Groups three lists for one category: sub-type rows, banner pictures and products.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

//首页分类详情
public class HomeTypeModel2 extends BaseModel {
    public List<ProductTypeListModel> TypeRemProduct;
    public List<HomeAdModel> ProductTypePic;
    public List<ProductModel> Product;
}
