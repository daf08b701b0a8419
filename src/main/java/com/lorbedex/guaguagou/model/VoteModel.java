package com.lorbedex.guaguagou.model;

import java.util.List;

/**
 * AllNum  总票数
 * IsVote 是否投票
 * Title   标题
 * VoteID  投票id
 * Content
 * VoteType
 * VoteDetail  投票详情
 * PicPath    图片
 */
public class VoteModel extends BaseModel {

    public String Title;
    public String VoteID;
    public int VoteType;
    public String Content;
    public int AllNum;
    /**
     * IsVote 0 means the user has not voted; AllNum is the total vote count.
     */
    public int IsVote; // 是否投票 0  未投票
    public List<VoteOptionModel> VoteDetail;
    public String PicPath; // 背景图片
}
