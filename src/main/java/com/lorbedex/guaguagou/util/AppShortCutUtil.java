/*
 * Sets or clears the app's launcher badge count by picking a vendor-specific mechanism from
 * Build.MANUFACTURER. Xiaomi, Samsung, vivo and Sony get broadcasts, and Huawei gets a
 * content-provider call. Each vendor method clamps the count to at most 99 and sends it in that
 * vendor's expected form. deleteShortCut reuses the Xiaomi and Samsung senders with an empty or
 * zero count. For every other manufacturer it broadcasts a shortcut-uninstall request instead.
 * getLaunchActivityName supplies the launcher activity name for the Samsung and Sony senders.
 */
package com.lorbedex.guaguagou.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lorbedex.guaguagou.R;

import java.util.List;

/**
 * 应用快捷方式
 */
public class AppShortCutUtil {
	private static final String TAG = "AppShortCutUtil";

    /**
     * 添加快捷方式角标
     * @param context
     * @param activityClass 启动到的Activity
     * @param px   角标数量
     */
    public static void addNumShortCut(Context context, Class<?> activityClass, String px) {
        Log.e(TAG, "manufacturer=" + android.os.Build.MANUFACTURER);
        // Manufacturer matching ignores case. A device whose manufacturer is not listed here gets
        // nothing sent, so the call does nothing.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            xiaoMiShortCut(context, activityClass, px);
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            samsungShortCut(context, px);
        }else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            vivoShortCut(context, px);
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            huaWeiShortCut(context, activityClass, px);
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("sony")) {
            sonyShortCut(context, px);
        }
    }

    public static void deleteShortCut(Context context, Class<?> activityClass) {
        Log.e(TAG, "delShortcut....");
        // Clearing differs per vendor. Xiaomi gets an empty message text and Samsung a count of
        // "0". Every other manufacturer, including vivo, Huawei and Sony, gets the
        // shortcut-uninstall broadcast.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            xiaoMiShortCut(context, activityClass, "");
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            samsungShortCut(context, "0");
        } else {
            deleteRawShortCut(context, activityClass);
        }
    }

	 /**
     * 删除快捷方式
     *
     * @param context
     */
    private static void deleteRawShortCut(Context context, Class<?> activityClass) {
        // The uninstall request identifies the shortcut by the app_name string and by a
        // MAIN/LAUNCHER intent aimed at activityClass.
        Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));

        Intent shortcutIntent = new Intent();
        shortcutIntent.setClass(context, activityClass);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        context.sendBroadcast(shortcut);
    }


    /**
     * 角标: vivo快捷方式
     *
     * @param context
     * @param px
     */
    private static void vivoShortCut(Context context, String px) {
        Log.e(TAG, "vivoShortCut....");
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        // 应用包名
        intent.putExtra("packageName", context.getPackageName());
        // Class完整路径
        intent.putExtra("className", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .getComponent().getClassName());
        // Normalises the count: empty or non-positive becomes 0 and anything above 99 is capped,
        // so "150" is sent as 99 and "-2" as 0. A non-empty px must parse as an int.
        if (TextUtils.isEmpty(px)) {
            px = "0";
        } else {
            int num = Integer.valueOf(px);
            if (num > 0) {
                if (num > 99) {
                    px = "99";
                }
            } else {
                px = "0";
            }
        }
        // The count goes out as an int extra, whereas the Xiaomi and Sony senders send it as text.
        intent.putExtra("notificationNum", Integer.parseInt(px));
        context.sendBroadcast(intent);
    }

    /**
     * 角标: Huawei添加快捷方式
     * @param context
     * @param activityClass
     * @param px
     */
    private static void huaWeiShortCut(Context context, Class<?> activityClass, String px) {
        Log.e(TAG, "huaWeiShortCut....");
        // 定义一个跳转的className
        String launcherClassName = activityClass.getName();

        // The badge target here is the fully qualified name of activityClass, not a
        // package-relative short form as in the Xiaomi sender.
        Bundle extras = new Bundle();
        // 包名：App的包名。
        extras.putString("package", context.getPackageName());
        // className:新Badge的Activity类。
        extras.putString("class", launcherClassName);
        if (TextUtils.isEmpty(px)) {
            px = "0";
        } else {
            int num = Integer.valueOf(px);
            if (num > 0) {
                if (num > 99) {
                    px = "99";
                }
            } else {
                px = "0";
            }
        }
        extras.putInt("badgenumber", Integer.parseInt(px));// badgenumber:需要在Notification上显示的数字。
        ContentResolver contentResolver = context.getContentResolver();
        // The change is made through ContentResolver.call on the launcher settings provider, using
        // method "change badge" and the extras bundle, rather than a broadcast.
        Uri mUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
        contentResolver.call(mUri, "change badge", null, extras);
    }

    /**
     * 小米添加桌面角标
     * @param context
     * @param activityClass
     * @param px
     */
    private static void xiaoMiShortCut(Context context, Class<?> activityClass, String px) {
        Log.e(TAG, "xiaoMiShortCut....");

        Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
        // The component is built as package + "/." + simple class name, so for a class Main in app
        // package p the value is "p/.Main". That form only names the class correctly when
        // activityClass sits directly in the app's root package.
        localIntent.putExtra("android.intent.extra.update_application_component_name",
                context.getPackageName() + "/." + activityClass.getSimpleName());
        // Unlike the other senders, an empty count stays empty here instead of becoming 0.
        // deleteShortCut passes "" to clear the badge text through this branch.
        if (TextUtils.isEmpty(px)) {
            px = "";
        } else {
            int num = Integer.valueOf(px);
            if (num > 0) {
                if (num > 99) {
                    px = "99";
                }
            } else {
                px = "0";
            }
        }
        localIntent.putExtra("android.intent.extra.update_application_message_text", px);
        context.sendBroadcast(localIntent);
    }

    /**
     * sonyShortCut角标
     *
     * @param context
     */
    private static void sonyShortCut(Context context, String px) {
        String className = getLaunchActivityName(context);
        // If no launcher activity matches this package, nothing is sent.
        if (className == null) {
            return;
        }

        boolean isShow = true;
        Intent localIntent = new Intent();
        // px must be a numeric string here, because this sender has no empty-string branch.
        int num = Integer.valueOf(px);
        // A count below 1 hides the badge by sending SHOW_MESSAGE false with an empty message. For
        // example "0" hides it and "120" shows "99".
        if (num < 1) {
            px = "";
            isShow = false;
        } else if (num > 99) {
            px = "99";
        }
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", isShow);// 是否显示
        localIntent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", className);// 启动页
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", px);// 数字
        localIntent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());// 包名
        context.sendBroadcast(localIntent);
    }


    /**
     * 角标添加: samsungShortCut
     * @param context
     * @param px
     */
    private static void samsungShortCut(Context context, String px) {
        // A count below 1 is sent as "0" and above 99 as "99". deleteShortCut passes "0" to clear
        // the badge this way.
        int num = Integer.valueOf(px);
        if (num < 1) {
            px = "0";
        } else if (num > 99) {
            px = "99";
        }

        // This may be null when no launcher activity matches, but unlike the Sony sender the
        // broadcast is still sent.
        String launcherActivityClassName = getLaunchActivityName(context);
        // 发送广播
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", px);//展示数字
        intent.putExtra("badge_count_package_name", context.getPackageName());//包名
        intent.putExtra("badge_count_class_name", launcherActivityClassName);//启动类
        context.sendBroadcast(intent);
    }


    //获取启动的Activity类名
    private static String getLaunchActivityName(Context context) {
        // Queries every activity that answers MAIN/LAUNCHER and returns the first whose package
        // equals this app's package, ignoring case. Returns null when none matches or when the
        // query throws.
        PackageManager packageManager = context.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            List<ResolveInfo> activitys = packageManager.queryIntentActivities(launcherIntent, 0);
            for (ResolveInfo info : activitys) {
                if (info.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    return info.activityInfo.name;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
