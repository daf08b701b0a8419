/*
 * Draws a stroked ring in circleColor and, over it, an arc in the main color whose sweep is
 * progress percent of a full turn; both setters store the value and invalidate to trigger a
 * redraw.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorbedex.guaguagou.R;

/**
 * 圆形进度：底圈用 circleColor，已领的百分比 progress（0-100）用主色画成从顶部顺时针的圆弧。
 */
public class RoundProgressView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();
    private int circleColor;
    private int progressColor;
    private int progress;

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleColor = ContextCompat.getColor(context, R.color.gray_lightcolor);
        progressColor = ContextCompat.getColor(context, R.color.main_color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the stroke stays inside the view: at
        // density 2 the stroke is 6px and the oval runs from 3 to width - 3.
        float half = paint.getStrokeWidth() / 2;
        rectF.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(circleColor);
        canvas.drawArc(rectF, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Dividing by 100f keeps fractional degrees, so progress 33 sweeps 118.8 degrees, starting
        // at -90, which is the top.
        canvas.drawArc(rectF, -90, progress * 360 / 100f, false, paint);
    }
}
