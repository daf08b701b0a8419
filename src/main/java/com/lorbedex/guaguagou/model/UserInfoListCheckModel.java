/*
 * Names one profile item and flags, as an int, whether it is complete.
 */
package com.lorbedex.guaguagou.model;

/**
 * 用户是否填写信息
 */

public class UserInfoListCheckModel extends BaseModel {
    public String Name;
    public int IsComplete;
}
