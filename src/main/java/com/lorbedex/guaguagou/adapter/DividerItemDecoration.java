/*
 * Shortcut to RecycleViewDivider with the colour fixed to divider_color; orientation and thickness
 * pass straight through.
 */
package com.lorbedex.guaguagou.adapter;

import android.content.Context;

import com.lorbedex.guaguagou.R;

/**
 * 默认颜色(R.color.divider_color)的列表分割线, 不给粗细时为1px
 */
public class DividerItemDecoration extends RecycleViewDivider {

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight) {
        // With LinearLayoutManager.VERTICAL a line goes under each row; any other value draws
        // vertical lines.
        super(context, orientation, dividerHeight, R.color.divider_color);
    }
}
