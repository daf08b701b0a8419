/*
 * Gives a preference screen swipe-back behaviour by handing its work to a helper built in
 * onCreate. findViewById falls back to that helper, and the gesture methods act on the layout the
 * helper returns.
 */
package com.lorbedex.guaguagou.swipeback.base;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.lorbedex.guaguagou.swipeback.SwipeBackLayout;

public class SwipeBackPreferenceActivity extends PreferenceActivity
        implements SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists only from here on, so getSwipeBackLayout, setSwipeBackEnable and
        // scrollToFinishActivity must not run before onCreate, because they dereference mHelper.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // The mHelper null check lets lookups made before the helper exists return the plain
        // result instead of failing.
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

}
