package com.lorbedex.guaguagou.model;

/**
 * 订单列表
 * ScoreOrderNO
 * CreateDateValue  订单时间
 * OrderStatusValue   订单状态描述
 * ExpressName  快递名字
 * ExpressCode   快递单号
 * PayAmount
 * ProductPic   商品图片
 * ProductName  商品名字
 * ScoreAmount // 积分个数
 */
public class   ScoreOrderListModel extends BaseModel {

        public String ScoreOrderNO;       //订单编号
        public String ExpressName;    //快递公司名字
        public String OrderStatusValue;    //订单状态描述
        public String CreateDateValue;       //订单时间
        public String ExpressCode;      //快递编号
        /**
         * PayAmount and OnlineAmount are floats, but ScoreAmount, the points count, is text and
         * needs parsing for math.
         */
        public float PayAmount;      // 支付的价格
        public String ProductPic;          //商品图片
        public String ProductName;          //商品名字
        public String ScoreAmount;          // 积分个数
        public float OnlineAmount;

}
