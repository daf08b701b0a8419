/*
 * Blurs a bitmap for Picasso with a box filter of radius 10, applied first along rows and then
 * along columns, averaging each ARGB channel on its own. transform reads all pixels into an array,
 * runs blur twice through a scratch array, and writes the result into a new ARGB_8888 bitmap.
 */
package com.lorbedex.guaguagou.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso 模糊变换：对图片做两遍盒式模糊（先横向后纵向）
 */
public class BlurTransformation implements Transformation {

    /**
     * 模糊半径（像素）
     */
    private static final int RADIUS = 10;
    private Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[width * height];
        blur(pixels, temp, width, height, 1, width);
        // The second pass treats columns as lines: length is the height, step is the width and
        // lineStep is 1, and the result is written back into pixels.
        blur(temp, pixels, height, width, width, 1);
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        // Picasso 要求返回新图时回收原图
        source.recycle();
        return target;
    }

    /**
     * 沿一个方向做盒式模糊：lines 条线，每条 length 个像素，step 为线内相邻像素的下标差，lineStep 为相邻两条线起点的下标差
     */
    private void blur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is cut off at the ends of each line, so edge pixels average fewer
                // values: i=0 with radius 10 uses k=0..10, which is 11 pixels, against 21 in the
                // middle of a line.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int c = in[start + k * step];
                    // The unsigned shift keeps alpha non-negative for pixels whose top bit is set,
                    // such as fully opaque ones.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }

    @Override
    public String key() {
        // Picasso caches results by this key, so the key must change whenever RADIUS changes.
        return "blur : radius = " + RADIUS;
    }
}
