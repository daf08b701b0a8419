/*
 * Draws a grid of 1 px lines in divider_color. getItemOffsets reserves one pixel to the right of
 * and below each cell, and onDraw paints into exactly that space for every visible child.
 */
package com.lorbedex.guaguagou.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbedex.guaguagou.R;

/**
 * 网格分割线: 每个格子的右侧和下方各画一条1px的线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_SIZE = 1;
    private final Paint mPaint = new Paint();

    public DividerGridItemDecoration(Context context) {
        mPaint.setColor(ContextCompat.getColor(context, R.color.divider_color));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, DIVIDER_SIZE, DIVIDER_SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // 右侧竖线, 向下延伸到横线末端, 使格子交叉处不留空
            c.drawRect(right, child.getTop() - params.topMargin, right + DIVIDER_SIZE, bottom + DIVIDER_SIZE, mPaint);
            // The bottom line spans from the cell's left edge to its right edge. For example, a
            // cell ending at right 100 and bottom 200 gets x 100–101 by y top–201 from the
            // vertical bar and x left–100 by y 200–201 here, so the corner pixel comes from the
            // vertical bar.
            c.drawRect(child.getLeft() - params.leftMargin, bottom, right, bottom + DIVIDER_SIZE, mPaint);
        }
    }
}
