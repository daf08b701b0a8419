package com.lorbedex.guaguagou.model;

/**
 *
 *       ID
 *       UserID
 *       Nick      用户名字
 *       GiftName   礼品名字
 *       CreateDateValue    时间
 *       GiftID    礼品
 *       IsSend
 */
public class WinGiftModel extends BaseModel {

        public String ID;
        public String UserID;
        public String Nick;
        public String GiftName;
        public String CreateDateValue;
        public String GiftID;
        /**
         * All fields are text, including IsSend and the IDs; parse before treating them as flags.
         */
        public String IsSend;
}
