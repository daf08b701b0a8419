/*
 * Category tree node: ProductTypeChild nests further ProductTypeModel nodes to whatever depth the
 * data gives, and a null or empty list ends a branch; isSelect defaults to false.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

public class ProductTypeModel extends BaseModel {

    public String TypeID;
    public String ParentID;
    public String TypeName;
    public String HomeName;
    public String PicPath;
    public String Level;
    public String Sort;
    public String IsHome;
    public String IsRecommend;
    public String UpdateUser;
    public String IsHot;
    public String HomeSort;
    public String AdPic;
    public boolean isSelect;
    public List<ProductTypeModel> ProductTypeChild;

}
