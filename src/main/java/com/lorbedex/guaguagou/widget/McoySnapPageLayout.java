/*
 * Stacks two full-size pages vertically and moves between them by scrolling this layout itself by
 * one page height. onInterceptTouchEvent takes over a gesture only when the finger has passed the
 * touch slop toward the other page and the inner page reports it is at that edge; onTouchEvent
 * then follows the finger and, on release, snapToPage settles on a page. setSnapPages must be
 * called before touches are handled, since interception stays off until pageTop is set.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的翻页布局：第一页滑到底后继续上拉进入第二页，第二页在顶部时下拉回到第一页
 */
public class McoySnapPageLayout extends ViewGroup {

    public interface McoySnapPage {
        View getRootView();

        boolean isAtTop();

        boolean isAtBottom();
    }

    private McoySnapPage pageTop;
    private McoySnapPage pageBottom;
    /**
     * 当前页：0 第一页，1 第二页
     */
    private int currentPage = 0;
    private int touchSlop;
    /**
     * downY anchors the slop test; lastY is the previous finger position used for incremental
     * scrolling once a drag has begun.
     */
    private float downY, lastY;
    private boolean isDragging;

    public McoySnapPageLayout(Context context) {
        this(context, null);
    }

    public McoySnapPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSnapPages(McoySnapPage pageTop, McoySnapPage pageBottom) {
        this.pageTop = pageTop;
        this.pageBottom = pageBottom;
        removeAllViews();
        addView(pageTop.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pageBottom.getRootView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 每一页都和本布局一样大
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Re-applying the scroll after every layout keeps the current page on screen when the
        // height changes; for example page 1 with height 1000 scrolls to 1000.
        scrollTo(0, currentPage * height);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 翻到指定页（0 或 1）
     */
    public void snapToPage(int page) {
        currentPage = page;
        scrollTo(0, page * getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pageTop == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((currentPage == 0 && dy < -touchSlop && pageTop.isAtBottom())
                        || (currentPage == 1 && dy > touchSlop && pageBottom.isAtTop())) {
                    isDragging = true;
                    // lastY restarts where the drag is recognised, so the page does not jump by
                    // the distance already moved through the slop.
                    lastY = ev.getY();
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
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return isDragging;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive and scrolls toward page 1; the
                // result is clamped to 0..height so neither page can be dragged past its edge.
                int y = getScrollY() + (int) (lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖动超过高度的五分之一就翻页，否则回到原来的页
                int offset = getScrollY() - currentPage * getHeight();
                if (Math.abs(offset) > getHeight() / 5) {
                    snapToPage(offset > 0 ? 1 : 0);
                } else {
                    snapToPage(currentPage);
                }
                isDragging = false;
                break;
        }
        return true;
    }
}
