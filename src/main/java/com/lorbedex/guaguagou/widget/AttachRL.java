/*
 * A RelativeLayout that follows a dragging finger inside its parent and, when released after a
 * real drag, bounces to the nearer left or right edge. Two styleable booleans, read once at
 * construction, switch dragging and edge snapping. On ACTION_DOWN it records the start point and a
 * snapshot of the parent's size and window top. ACTION_MOVE uses that snapshot to move the view by
 * the finger delta, clamped to the parent. ACTION_UP uses the last accepted point to choose the
 * edge. dispatchTouchEvent always reports the event as consumed, so the rest of the gesture keeps
 * coming to this view.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import com.lorbedex.guaguagou.R;

public class AttachRL extends RelativeLayout {
    private final String TAG = "AttachRL";
    private float mLastRawX; //最近的一次滑动的点 : X轴
    private float mLastRawY;   //最近的一次滑动的点 : Y轴
    /**
     * Set during a move and read on release and in the return value of onTouchEvent.
     */
    private boolean isDrug = false; //是否是拖动;
    //父容器的尺寸和位置
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;
    //是否吸附在边角
    private boolean customIsAttach;
    //是否拖动
    private boolean customIsDrag;


    public AttachRL(Context context) {
        this(context, null);
    }

    public AttachRL(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachRL(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AttachRL);
        // The values are read by index from the AttachRL styleable. A missing attribute defaults
        // to true, so a plain instance both drags and snaps.
        customIsAttach = typedArray.getBoolean(0, true);
        customIsDrag = typedArray.getBoolean(1, true);
        typedArray.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //始终消费事件
        super.dispatchTouchEvent(ev);
        // Reporting every event as handled keeps MOVE and UP events arriving even when
        // onTouchEvent returned false for DOWN. Children still receive events through super.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (customIsDrag) {
            float curRawX = ev.getRawX();
            float curRawY = ev.getRawY();
            //getRawX是触摸位置相对于屏幕的坐标，而getX是相对于按钮的坐标
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //事件的开始
                    Log.d("onTouch", "Attach" + "RL");
                    // Reset on each press, so a tap that never moves far enough is not treated as
                    // a drag.
                    isDrug = false;
                    mLastRawX = curRawX; //获得实时的最近的点
                    mLastRawY = curRawY; //获得实时的最近的点

                    //获取容器大小 (获得位移后-不超过范围的长宽)
                    ViewGroup rootView = (ViewGroup) this.getParent();
                    // The parent is measured again on every press. Without a parent, the values
                    // from the previous gesture stay in place; they start at 0.
                    if (rootView != null) {
                        int[] syRootLoc = new int[2];
                        rootView.getLocationInWindow(syRootLoc);
                        mRootMeasuredHeight = rootView.getMeasuredHeight();
                        mRootMeasuredWidth = rootView.getMeasuredWidth();
                        mRootTopY = syRootLoc[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //判断触摸点是否在容器内, 否则忽略
                    if (curRawX < 0 || curRawX > mRootMeasuredWidth || curRawY < mRootTopY || curRawY > (mRootTopY + mRootMeasuredHeight)) {
                        // An out-of-box move is dropped without updating mLastRawX/Y, so the next
                        // accepted move applies the whole delta since the last accepted point.
                        break;
                    }
                    float distanceX = curRawX - mLastRawX; //x,y方向位移距离
                    float distanceY = curRawY - mLastRawY;

                    // Once a step of 2 px or more is seen, the gesture counts as a drag until the
                    // next press. A delta of (1,1) gives about 1.41 and is still a tap; a delta of
                    // (3,0) gives 3 and starts a drag.
                    if (!isDrug) {
                        double distance = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
                        isDrug = distance < 2 ? false : true;
                    }
                    //原来的坐标加上位移
                    float tx = getX() + distanceX;
                    float ty = getY() + distanceY;
                    //View不能越过容器
                    float maxPosX = mRootMeasuredWidth - getWidth();
                    float maxPosY = mRootMeasuredHeight - getHeight();
                    if (tx < 0) {
                        tx = 0;
                    } else if (tx > maxPosX) {
                        tx = maxPosX;
                    }
                    if (ty < 0) {
                        ty = 0;
                    } else if (ty > maxPosY) {
                        ty = maxPosY;
                    }
                    //最终移动到的坐标
                    setX(tx);
                    setY(ty);
                    //保存 : 当前滑动的点
                    mLastRawX = curRawX;
                    mLastRawY = curRawY;
                    break;
                // A cancelled gesture leaves the view where the last move put it, with no
                // snapping.
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_UP:
                    //自动吸附在某一边
                    if (customIsAttach && isDrug) {
                        // Only x is animated, so the view keeps its dragged y. With a width of
                        // 1080, a last X of 540 or less bounces to 0; a larger X bounces to 1080
                        // minus the view width, over 500 ms.
                        if (mLastRawX <= mRootMeasuredWidth / 2) {
                            //吸附在左边
                            animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                        } else {
                            //吸附在右边
                            animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(mRootMeasuredWidth - this.getWidth()).start();
                        }
                    }
                    break;
            }
        }
        // After a drag, the event is handled here and the base handling is skipped, so no click
        // fires. For a tap, RelativeLayout's own handling runs.
        return isDrug ? isDrug : super.onTouchEvent(ev);
    }
}
