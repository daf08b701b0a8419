/*
 * Full product detail: scalar fields plus lists of SKUs, carousel pictures, spec groups and
 * reviews. Price and VipPrice are floats with String counterparts PriceValue and VipPriceValue,
 * and flags such as IsCollect, IsVip and IsSec are ints.
 */
package com.lorbedex.guaguagou.model;

import java.util.List;

public class ProductDetailModel extends BaseModel {
    public String ProductID;// 商品编码（键）
    public String ProductName;// 商品名称
    public String ViceName;
    public String TypeID;
    public float Price;
    public float ProPrice;
    public String specification;
    public String Equity;// 权益积分
    public String InfoUrl;// 详情
    public String Info;// 规格参数
    public int Qty;
    public int IsCollect;//是否收藏,0否1是
    public String Fanxian;// 返现
    public float VipPrice;
    public String Content;
    public int IsDeleted;
    public int Sort;
    public int IsSec;
    public String EndDate;
    public String PriceValue;
    public String VipPriceValue;
    public String HeadPic;
    public int IsVip;
    public int IsRecommend;
    public int IsHot;
    public int UseScore;
    public int Score;
    public int SaleCount;
    public int BusinessID;
    public int IsBusiness;
    public int EvaluateCount;
    public String StartDate;
    public List<SkuModel> SkuList;
    public List<ProPicModel> ProPicList;
    /**
     * Each ProToSpecModel holds its own Specification list and a selectSpecificationID String for
     * the chosen option.
     */
    public List<ProToSpecModel> ProToSpec;
    public List<EvaluateListModel> Evaluate;

}
