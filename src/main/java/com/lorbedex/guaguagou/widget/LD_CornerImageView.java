/*
 * Draws an ImageView's content inside a rounded rectangle by clipping the canvas before the normal
 * image drawing runs; the corner radius is fixed once, at construction.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按固定圆角裁剪后再绘制图片
 */
public class LD_CornerImageView extends ImageView {

    private float radius;
    private Path path = new Path();
    private RectF rect = new RectF();

    public LD_CornerImageView(Context context) {
        this(context, null);
    }

    public LD_CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 圆角 6dp
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so a resized view gets its
        // corners at the new bounds; save and restore keep the clip from reaching any drawing done
        // after super.onDraw.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
