/*
 * Turns MultiItemTypeAdapter into a one-layout adapter: the constructor registers a single
 * delegate that accepts every item and forwards binding to the subclass's convert.
 */
package com.lorbedex.guaguagou.adapter;

import android.content.Context;

import java.util.List;

/**
 * 单一布局的列表适配器, 子类在convert中把一条数据绑定到条目上
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Matching everything makes this delegate index 0, so every item reports view type
                // 0.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
