/*
 * Keeps an optional empty-state view in step with the adapter: an observer on whichever adapter is
 * set calls checkIfEmpty after full changes, inserts and removes, and setAdapter and setEmptyView
 * run the same check at once. Touch handling is layered on top and reports a finger lifted over a
 * spot with no child to the BlankListener.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView: 适配器没有数据时显示空布局; 点击列表中没有条目的空白处时回调BlankListener
 */
public class LD_EmptyRecycleView extends RecyclerView {
    private View emptyView;
    private BlankListener blankListener;

    /**
     * Range-changed and moved notifications leave getItemCount unchanged, so they cannot change
     * the empty state and are not observed.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public LD_EmptyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter can no
        // longer toggle the empty view; a null adapter counts as empty.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    /**
     * 设置空布局并立即按当前数据决定是否显示
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * 隐藏空布局(如请求进行中), 数据变化或再次setEmptyView时重新判断
     */
    public void setEmptyViewHide() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    public void setBlankListener(BlankListener blankListener) {
        this.blankListener = blankListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        if (blankListener == null) {
            return handled;
        }
        // Only ACTION_UP is checked, so any gesture whose lift lands between or below the items
        // fires the callback, including the end of a scroll.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && findChildViewUnder(e.getX(), e.getY()) == null) {
            blankListener.onBlankClick();
        }
        // 接收整组触摸事件, 才能收到抬起
        return true;
    }

    public interface BlankListener {
        void onBlankClick();
    }
}
