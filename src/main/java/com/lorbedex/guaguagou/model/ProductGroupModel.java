/*
 * Titled group with a picture and its list of ProductModel entries.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

//重拼团
public class ProductGroupModel extends BaseModel {
    public String ItemName;//项目名称（大标题）
    public String Pic;//首页图片
    public List<ProductModel> ProductList;
}
