/* Stand-in for zsy ShoppingSelectView (com.zsy.shoppingselect), not served by the registry: told
 * which spec group a value was just chosen in. */
package com.zsy.shoppingselect;

public interface OnSelectedListener {

    void onSelected(BigClassification bigClassification);
}
