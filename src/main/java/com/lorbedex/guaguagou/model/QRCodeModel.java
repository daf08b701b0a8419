/*
 * Contact entry whose int isAdd and boolean isSelect start at 0 and false by default.
 */
package com.lorbedex.guaguagou.model;

public class QRCodeModel extends BaseModel {

    public String NickName;//昵称
    public String HeadPic;//头像地址
    public String Mobile;//手机号码
    public int isAdd;
    public boolean isSelect;

}
