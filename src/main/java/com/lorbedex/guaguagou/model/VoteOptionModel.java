package com.lorbedex.guaguagou.model;

/**
 * 投票选项 - 投票问题
 * isSelect  当前模型 选择状态  true 选中 false 未选中
 * DetailID 详情id
 * VoteID 投票id
 * ItemName 投票内容
 * Sort
 * Num    投票数
 * AllNum  总票数
 * isVote  选择了投票项 id   未投票 0
 */
public class VoteOptionModel extends BaseModel {

    public String VoteID;
    public String DetailID;
    public String ItemName;
    public boolean isSelect;
    public int Sort;
    public int Num;
    public int AllNum;
    /**
     * Holds the chosen option's ID, or 0 when not voted; isSelect is local selection state.
     */
    public int isVote; // 投票项
}
