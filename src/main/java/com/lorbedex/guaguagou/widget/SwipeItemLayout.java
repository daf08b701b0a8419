/*
 * Lays out a content view at full width with a menu view just past its right edge, and reveals the
 * menu by scrolling this layout horizontally between 0 and the menu width.
 * OnSwipeItemTouchListener, attached to the RecyclerView, watches the gesture: a mostly horizontal
 * move over a SwipeItemLayout row is taken over and fed to drag, a release calls settle, and the
 * single open row is remembered so that pressing any other row closes it.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑删除条目：第一个子View为内容，第二个子View为菜单（如删除按钮），
 * 菜单排在内容右边，左滑露出。列表通过 OnSwipeItemTouchListener 处理拖动。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A first child is required; the layout takes its height from the content view and its
        // width from the parent spec.
        View main = getChildAt(0);
        View menu = getChildAt(1);
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(main.getMeasuredWidth(), widthMeasureSpec), main.getMeasuredHeight());
        if (menu != null) {
            // The menu's width comes from its own layout params against an unspecified parent
            // width, so wrap_content sizes it to its content, while its height is forced to the
            // content height.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(main.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getChildAt(0);
        View menu = getChildAt(1);
        main.layout(0, 0, getMeasuredWidth(), main.getMeasuredHeight());
        if (menu != null) {
            // Placed at x = width, the menu stays off screen until scrollX moves the content left.
            menu.layout(getMeasuredWidth(), 0, getMeasuredWidth() + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    private int getMenuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        return getMenuWidth() > 0 && getScrollX() == getMenuWidth();
    }

    /**
     * 跟随手指移动 dx（向左为正），限制在 0 到菜单宽度之间
     */
    private void drag(int dx) {
        // Example with a 200px menu: scrollX 150 and dx 80 give 230, clamped to 200.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    /**
     * 松手时超过菜单一半宽度则打开，否则关闭
     */
    private void settle() {
        // With a 200px menu, a release at scrollX 120 opens and one at 90 closes; with no menu
        // both sides are 0 and it always closes.
        if (getScrollX() > getMenuWidth() / 2) {
            open();
        } else {
            close();
        }
    }

    /**
     * 加到 RecyclerView 上：横向拖动条目时打开/关闭菜单，按下其他条目时关闭已打开的条目
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private int touchSlop;
        private SwipeItemLayout touchItem;
        private SwipeItemLayout openItem;
        private boolean isDragging;
        private float downX, downY, lastX;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDragging = false;
                    downX = lastX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    // Only a direct RecyclerView child that is itself a SwipeItemLayout can be
                    // swiped, so the item's root view must be this class.
                    touchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null && openItem != touchItem) {
                        openItem.close();
                        openItem = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // The drag starts only past the slop and when horizontal movement outweighs
                    // vertical, leaving vertical gestures to the list; lastX restarts here so the
                    // row does not jump by the slop, and the parent is told not to intercept the
                    // rest of the gesture.
                    if (touchItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        isDragging = true;
                        lastX = e.getX();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    break;
            }
            return isDragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // lastX - x is positive when the finger moves left, matching drag's sign;
                    // touchItem is non-null here because a drag starts only when it is set.
                    touchItem.drag((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchItem.settle();
                    openItem = touchItem.isOpen() ? touchItem : null;
                    isDragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
