package com.lorbedex.guaguagou.model;

/**
 * 分享佣金
 Title1
 PeopleNum1
 YesterdayAmount
 ShareAmount1
 OrderCount1
 Title2
 PeopleNum2
 OrderCount2
 ShareAmount2
 Explain
 PeopleNum
 OrderCount
 AllAmount
 CustomerLevel
 */
public class ShareModel extends BaseModel {

     /**
      * Every figure here, counts and amounts alike, is text, so parse before comparing or summing.
      */
     public String Title1;
     public String PeopleNum1;
     public String YesterdayAmount;
     public String ShareAmount1;
     public String OrderCount1;
     public String Title2;
     public String PeopleNum2;
     public String OrderCount2;
     public String ShareAmount2;
     public String Explain;
     public String PeopleNum;
     public String OrderCount;
     public String AllAmount;
     public String CustomerLevel;
}
