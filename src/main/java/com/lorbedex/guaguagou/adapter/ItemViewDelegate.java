/*
 * Implemented once per item kind and registered with MultiItemTypeAdapter, which consults them in
 * order.
 */
package com.lorbedex.guaguagou.adapter;

/**
 * 多类型列表中的一种条目: 布局、是否适用于某条数据、以及如何绑定
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
