/*
 * Spaces grid items by offsets only. The column comes from the adapter position modulo spanCount,
 * so each item must take exactly one cell.
 */
package com.lorbedex.guaguagou.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距: 相邻格子之间留space像素, 每列分到的左右间距相同, 首行上方不留
 */
public class MomentGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mSpanCount;

    public MomentGridItemDecoration(int space, int spanCount) {
        mSpace = space;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // 例: space 16, 两列: 第一列右留8, 第二列左留8, 中缝共16
        outRect.left = column * mSpace / mSpanCount;
        // With three columns and space 12, the columns get left/right 0/8, 4/4 and 8/0, so each
        // gap is 12 and the outer edges stay 0.
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mSpace : 0;
    }
}
