/*
 * On every global layout, measures how far the visible window frame reaches. When more than a
 * quarter of the root height is covered, it sets the content child's height to the visible bottom
 * edge; otherwise it restores the saved height. assistActivity must run after setContentView,
 * because the constructor reads the content frame's first child. The registered layout listener
 * keeps the instance alive along with that view.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式(内容画到状态栏下)页面弹出软键盘时, adjustResize不再生效: 这里把页面内容高度缩到键盘上沿,
 * 键盘收起后恢复
 */
public class SoftHideKeyBoardUtil {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private final int originalHeight;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        originalHeight = frameLayoutParams.height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // 内容从屏幕顶端画起, 可见区域的下沿就是可用高度
        int usableHeightNow = r.bottom;
        // usableHeightPrevious starts at 0, so the first layout always runs the check. After that
        // it runs only when the bottom edge moves, which also stops the requestLayout below from
        // looping.
        if (usableHeightNow != usableHeightPrevious) {
            int screenHeight = mChildOfContent.getRootView().getHeight();
            // 被遮住超过四分之一屏时认为软键盘弹出
            frameLayoutParams.height = screenHeight - usableHeightNow > screenHeight / 4 ? usableHeightNow : originalHeight;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
