/*
 * Makes an activity's window translucent through Activity.setTranslucent, so the activity below it
 * can show through.
 */
package com.lorbedex.guaguagou.swipeback;

import android.app.Activity;

/**
 * 窗口透明转换: 滑动返回时透过当前页面露出下层页面
 */
public class Utils {

    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
