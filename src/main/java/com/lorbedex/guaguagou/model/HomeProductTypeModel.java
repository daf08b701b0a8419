/*
 * Home page category carrying its own HomePic list of HomeProductTypePicModel entries;
 * HomeDataModel.ProductType holds these.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

//首页分类
public class HomeProductTypeModel extends BaseModel {
    public String TypeID;// 类型ID
    public String TypeName;// 类型名称
    public String HomeName;// 首页显示名字
    public List<HomeProductTypePicModel> HomePic;
}
