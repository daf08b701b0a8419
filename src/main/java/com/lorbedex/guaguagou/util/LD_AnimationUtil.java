/*
 * Sets the enter and exit slide animations for an activity transition. Each method has to be
 * called right after startActivity or finish, so the override applies to that transition.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;

import com.lorbedex.guaguagou.R;

/**
 * 页面切换动画
 */
public class LD_AnimationUtil {

    /**
     * 打开页面: 新页面从右侧滑入, 当前页面向左滑出
     */
    public static void activityRightIn(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 关闭页面: 当前页面向右滑出, 上一页面从左侧滑回
     */
    public static void activityRightOut(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
