/*
 * Stateless lookups on the given Context or Window: display size and density, status bar height,
 * this app's package version, and the status bar icon style.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;

/**
 * 屏幕尺寸、状态栏和版本信息
 */
public class LD_SystemUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 系统状态栏高度(px), 系统没有该尺寸时为0
     */
    public static int getStatusBarHeight(Context context) {
        // The dimension is looked up by name among framework resources, so a system without it
        // gives 0 instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 本应用的versionCode, 取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 本应用的versionName, 取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 状态栏文字和图标设为深色
     */
    public static void setBarTextColor(Activity activity, Window window) {
        View decorView = window.getDecorView();
        // The flag is ORed in, so flags already on the decor view are kept.
        // StatusBarUtil.immersive replaces all flags, so calling it after this method would drop
        // this one.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
