/*
 * Wraps an activity's content so that dragging it from the left screen edge can close the
 * activity. ViewDragHelper tracks the drag: only the wrapped content view can be captured, only
 * from the left edge, and only horizontally between 0 and the layout width. On release the
 * activity either finishes or the content animates back to 0, and computeScroll drives that
 * animation frame by frame. attachToActivity must run before any drag, because it sets
 * mContentView and mActivity.
 */
package com.lorbedex.guaguagou.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 包在页面内容外层: 从屏幕左边缘向右拖动内容, 松手时超过三分之一屏宽(或快速右滑)就关闭页面, 否则弹回
 */
public class SwipeBackLayout extends FrameLayout {
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    private final ViewDragHelper mDragHelper;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Capture is refused for any other child and for touches that did not start on the
                // left edge.
                return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets ViewDragHelper treat the child as horizontally draggable.
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within 0..width: on a 1080-wide layout, a drag to -50 stays at 0 and
                // a drag to 1200 stops at 1080.
                return Math.min(Math.max(left, 0), getWidth());
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The threshold uses integer division: with a width of 1080 the content must be
                // past 360 px, or else a rightward fling faster than the helper's minimum velocity
                // closes the page anyway.
                if (releasedChild.getLeft() > getWidth() / 3 || xvel > mDragHelper.getMinVelocity()) {
                    scrollToFinishActivity();
                } else {
                    // settleCapturedViewAt only starts the animation; invalidate makes
                    // computeScroll run and move it forward.
                    mDragHelper.settleCapturedViewAt(0, 0);
                    invalidate();
                }
            }
        });
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * 把窗口里原有的内容移进本布局, 再把本布局放回窗口
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Takes the decor view's first child as the page content, so this has to run once that
        // content exists, which is why the helper calls it from onPostCreate.
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * 关闭页面
     */
    public void scrollToFinishActivity() {
        mActivity.finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the gesture turned off nothing is intercepted, and the children get every touch.
        return mEnable && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // 只接收从左边缘开始的拖动, 其余触摸照常向外传
        return mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING
                || mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void computeScroll() {
        // Keeps posting frames until the settle animation reaches its target.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
