/*
 * Adds a SwipeBackLayout to one activity in two steps that must come in order: onActivityCreate
 * builds the layout, and onPostCreate wraps the activity's content in it.
 */
package com.lorbedex.guaguagou.swipeback.base;

import android.app.Activity;
import android.view.View;

import com.lorbedex.guaguagou.swipeback.SwipeBackLayout;

/**
 * 给Activity加上滑动返回: onActivityCreate中创建SwipeBackLayout, onPostCreate中把它包到页面内容外层
 */
public class SwipeBackActivityHelper {
    private final Activity mActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        mActivity = activity;
    }

    public void onActivityCreate() {
        mSwipeBackLayout = new SwipeBackLayout(mActivity);
    }

    public void onPostCreate() {
        mSwipeBackLayout.attachToActivity(mActivity);
    }

    /**
     * Looks up views inside the wrapped content; it works only after onActivityCreate, because
     * before that the layout is null.
     */
    public View findViewById(int id) {
        return mSwipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
