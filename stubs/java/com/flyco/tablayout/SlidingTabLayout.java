/* Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), not served by the
 * registry: a scrolling row of tab titles taken from a ViewPager's adapter. Clicking a tab turns
 * the pager to that page, and turning the pager marks its tab selected (black, the others grey). */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * No indicator, underline or divider is drawn in this stub, while FlycoTabLayout's
 * SlidingTabLayout draws an indicator under the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    private boolean tabSpaceEqual;
    private float tabWidth;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes one tab per page of the pager's adapter, titled with its page title.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        tabs.removeAllViews();
        // A null pager or adapter fails here with a NullPointerException, while the library's
        // setViewPager throws IllegalStateException for either.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(20, 0, 20, 0);
            tab.setText(vp.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(tabs.indexOfChild(v));
                }
            });
            tabs.addView(tab);
        }
        updateTabWidths();
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        updateSelection(vp.getCurrentItem());
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        updateTabWidths();
    }

    /**
     * In dp.
     */
    public void setTabWidth(float tabWidth) {
        this.tabWidth = tabWidth;
        updateTabWidths();
    }

    private void updateTabWidths() {
        int width = tabWidth > 0 ? (int) (tabWidth * getResources().getDisplayMetrics().density)
                : LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == position);
            // The colours are fixed here, while the library takes them from setTextSelectColor and
            // setTextUnselectColor.
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
    }
}
