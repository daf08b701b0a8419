/*
 * Adapts a layout holding a ScrollView into the top page of McoySnapPageLayout, answering the
 * layout's edge questions from that ScrollView's scroll position.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.lorbedex.guaguagou.R;

/**
 * 商品信息（翻页布局的第一页）
 */

public class McoyProductDetailInfoPage implements McoySnapPageLayout.McoySnapPage {
    private ScrollView scrollView;

    private View rootView = null;
    private Context context;

    /**
     * rootView must contain a ScrollView with id productdetail_scroll, because isAtTop and
     * isAtBottom read its scroll position.
     */
    public McoyProductDetailInfoPage(Context context, View rootView) {
        this.context = context;
        this.scrollView = rootView.findViewById(R.id.productdetail_scroll);
        this.rootView = rootView;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        return scrollView.getScrollY() == 0;
    }

    @Override
    public boolean isAtBottom() {
        //滚动距离加上可见高度不小于内容高度时，表示已经到了底部
        View child = scrollView.getChildAt(0);
        // Example: scrollY 600 with a 1000px viewport and a 1600px child gives 1600 >= 1600, so
        // the bottom is reached; with no child the page always counts as being at the bottom.
        return child == null || scrollView.getScrollY() + scrollView.getHeight() >= child.getMeasuredHeight();
    }
}
