/*
 * Makes the status bar transparent and lets the window's content draw beneath it.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {

    /**
     * 状态栏透明, 内容从屏幕顶端开始绘制(布局中的statusView负责让出状态栏高度)
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and bar-background drawing is turned on, so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces every flag. Call this before
        // LD_SystemUtils.setBarTextColor, which adds its flag on top of these.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
