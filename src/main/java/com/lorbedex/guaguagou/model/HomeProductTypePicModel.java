/*
 * Single-field wrapper held in HomeProductTypeModel.HomePic lists.
 */
package com.lorbedex.guaguagou.model;

//分类问题
public class HomeProductTypePicModel extends BaseModel {
    public String Pic;//地址
}
