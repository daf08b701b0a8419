/*
 * Tag setting whose Sort and IsSelected are ints, while its ID, name and type fields are Strings.
 */
package com.lorbedex.guaguagou.model;

public class CustomerTypeSetModel extends BaseModel {
    public String CustomerTypeSetID;
    public String TypeName;//标签名字
    public String SetType;//标签类型
    public String SetTypeValue;//标签类型
    public int Sort;//排序
    public int IsSelected;//是否选中

}
