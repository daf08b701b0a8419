/*
 * Draws the prize wheel face. setPan stores the sector count, prize images keyed by sector index
 * and prize names, then invalidates. onDraw splits the largest centred circle into equal sectors,
 * fills them alternately, writes each name along its arc and draws its image inside. LuckPanLayout
 * reads panNum to compute stop angles.
 */
package com.lorbedex.guaguagou.activity.luckdraw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorbedex.guaguagou.R;

import java.util.Map;

/**
 * 大转盘的盘面：panNum 个等分扇区，从正下方（90°）顺时针排起，第 i 个扇区写奖品名、画奖品图。
 */
public class RotatePan extends View {

    /**
     * Package-private so LuckPanLayout can read it; it stays 0 until setPan is called.
     */
    int panNum;
    private Map<Integer, Bitmap> imgMap;
    private String[] giftName;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();
    private RectF imgRect = new RectF();
    private Path path = new Path();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
        // 14 scaled pixels, so the text follows the user's font size setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPan(int panNum, Map<Integer, Bitmap> imgMap, String[] giftName) {
        this.panNum = panNum;
        this.imgMap = imgMap;
        this.giftName = giftName;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setPan supplies a sector count.
        if (panNum == 0) {
            return;
        }
        float sweep = 360f / panNum;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int i = 0; i < panNum; i++) {
            float startAngle = 90 + i * sweep;
            paint.setColor(ContextCompat.getColor(getContext(), i % 2 == 0 ? R.color.white : R.color.main_color_alph));
            canvas.drawArc(rectF, startAngle, sweep, true, paint);

            // 名字沿扇区外弧居中
            path.reset();
            path.addArc(rectF, startAngle, sweep);
            // Arc length in px, used to centre the name: radius 300 and sweep 60 give about 314,
            // so a 100 px name starts 107 px along the arc. The vertical offset of twice the text
            // size moves it off the rim.
            float arcLength = (float) (Math.PI * radius * sweep / 180);
            canvas.drawTextOnPath(giftName[i], path, (arcLength - textPaint.measureText(giftName[i])) / 2, textPaint.getTextSize() * 2, textPaint);

            // 图片画在扇区中线上、半径一半稍外处
            double middle = Math.toRadians(startAngle + sweep / 2);
            float imgX = centerX + (float) (radius * 0.55 * Math.cos(middle));
            float imgY = centerY + (float) (radius * 0.55 * Math.sin(middle));
            // The image square is a quarter of the radius wide, e.g. 75 px at radius 300, centred
            // 165 px from the middle.
            float half = radius / 8;
            imgRect.set(imgX - half, imgY - half, imgX + half, imgY + half);
            canvas.drawBitmap(imgMap.get(i), null, imgRect, null);
        }
    }
}
