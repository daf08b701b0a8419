/*
 * Measures the navigation bar currently shown as the gap between the display's real height and the
 * height the app can use.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 导航栏
 */
public class NavgationbarUtils {

    /**
     * 当前显示着的导航栏高度(px): 屏幕实际高度减去应用可用高度, 没有导航栏时为0
     */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // The same metrics object is reused, so the usable height must be read before
        // getRealMetrics overwrites it. For example, real 2340 minus usable 2214 gives 126.
        display.getRealMetrics(metrics);
        return Math.max(metrics.heightPixels - usableHeight, 0);
    }
}
