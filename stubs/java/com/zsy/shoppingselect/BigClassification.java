/* Stand-in for zsy ShoppingSelectView (com.zsy.shoppingselect), not served by the registry: one
 * spec group (e.g. colour) and its values. ShoppingSelectView sets bigIndex to the group's place
 * in the list and selectSpecificationID to the chosen value's SpecificationID. */
package com.zsy.shoppingselect;

import java.util.List;

public class BigClassification {
    public String specificationTypeID;
    public String selectSpecificationID;
    public int bigIndex;
    String title;
    List<SmallClassification> list;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<SmallClassification> list) {
        this.list = list;
    }

    public static class SmallClassification {
        public String isQty;
        public String SpecificationID;
        String name;

        public void setName(String name) {
            this.name = name;
        }
    }
}
