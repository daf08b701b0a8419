/*
 * Makes a RelativeLayout that the user can drag inside its parent and that snaps to the nearer
 * left or right edge on release. onTouchEvent keeps the last raw pointer position between events,
 * clamps each move to the parent's bounds and starts the snap animation. isNotDrag decides whether
 * a gesture is handed on as a normal touch such as a click.
 */
package com.lorbedex.guaguagou.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class RLView extends RelativeLayout {
    /**
     * Parent size captured on each ACTION_DOWN; zero means the parent has not been measured, and
     * dragging is then blocked.
     */
    private int parentHeight, parentWidth;
    /**
     * Set when a move actually shifts the view; cleared on each ACTION_DOWN.
     */
    private boolean isDrag;

    public RLView(Context context) {
        super(context);
    }

    public RLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int lastX;
    private int lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Keeps the parent, e.g. a scrolling container, from taking over the gesture once
                // the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Without a measured parent, moves are ignored.
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                isDrag = true;
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                float x = getX() + dx;//view X轴
                float y = getY() + dy;//view Y轴
                // x is held between 0 and parentWidth - getWidth(): with parent 1080, view 200 and
                // getX 950, a move of 50 gives 1000, clamped to 880. y is held the same way
                // against parentHeight.
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                Log.i("aa", "isDrag=" + isDrag + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);

                break;
            case MotionEvent.ACTION_UP:
                if (!isNotDrag()) {
                    setPressed(false);
                    // Lifting in the right half of the parent width animates to the right edge,
                    // otherwise to x 0, both over 500 ms.
                    if (rawX >= parentWidth / 2) {
                        //靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start();

                    } else {
                        //靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
            default:
                break;
        }
        // A gesture with no drag that ends with the view at an edge goes to RelativeLayout, so
        // clicks still work; anything else is consumed.
        return isNotDrag() ? super.onTouchEvent(event) : true;
    }

    /**
     * 这里返回false，说明是拖拽事件不是点击事件
     */
    private boolean isNotDrag() {
        // False after any drag, or whenever the view is not flush with either edge.
        return (!isDrag) && (getX() == 0 || getX() == parentWidth - getWidth());
    }
}
