package com.lorbedex.guaguagou.model;

/**  申请退款页面
 * Key 退款原因
 * isSelect  选择状态  false -- 未选中   true -- 选中 单选
 */

public class WhyReturnModel extends BaseModel {
    public String Key;
    /**
     * Single choice: keep at most one reason selected in the list.
     */
    public boolean isSelect = false;
}
