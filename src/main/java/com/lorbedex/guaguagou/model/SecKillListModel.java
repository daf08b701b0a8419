package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * 商城
 * TodaySec        当前
 * SecKillJson2    列表
 */
public class SecKillListModel extends  BaseModel{

    /**
     * TodaySec holds the current flash-sale items, SecKillJson2 the full list of sessions.
     */
    public List<TodaySecModel> TodaySec;
    public List<SecKillJson2Model>SecKillJson2;
}
