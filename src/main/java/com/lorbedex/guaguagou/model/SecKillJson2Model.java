package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * 秒杀 查询列表
 * StartDate  开始时间
 * IsUsing   是否正在使用
 * isSelect  true 选中状态  false 未选中状态
 */
public class SecKillJson2Model extends  BaseModel{

    public String StartDate;
    public String IsUsing;
    /**
     * Local selection state, true for the chosen entry; Product lists its flash-sale items.
     */
    public    boolean isSelect;
    public List<TodaySecModel> Product;
}
