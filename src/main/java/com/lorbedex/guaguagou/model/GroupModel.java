package com.lorbedex.guaguagou.model;

public class GroupModel extends BaseModel {
    public String GroupID;//聊天组ID
    public String GroupName;//聊天组名称
    /**
     * GroupType is text, so compare it with "0" or "1".
     */
    public String GroupType;//聊天组类型 0-单聊 1-群聊
    public String HxGroupID;//环信聊天组ID
    public String CustomerID;//群主ID
    public String CreateDate;//创建时间
    public String PicPath;//图像地址
    public String IsDeleted;//是否删除

}
