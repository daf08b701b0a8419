package com.lorbedex.guaguagou.model;

/**
 * 规则
 *         SpecificationID   规则id
 *         Title   规则
 *         STTitle    是否选择
 *         SpecificationTypeID   规则id
 *         ProductID   产品id
 *         IsQty
 *         IsDeleted
 *         CreateDate
 */
public class SpecificationModel extends BaseModel {

        /**
         * Every field, flags and dates included, is text; IsQty and IsDeleted need parsing before
         * use as flags.
         */
        public String SpecificationID;
        public String Title;
        public String STTitle;
        public String SpecificationTypeID;
        public String ProductID;
        public String IsQty;
        public String IsDeleted;
        public String CreateDate;
}
