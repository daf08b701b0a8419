/* Stand-in for baoyz SwipeMenuListView (com.baoyz.swipemenulistview), not served by the registry:
 * the base of widget/MyEaseListView. The app sets no swipe menu, so it is a plain ListView. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * There is no Context-only constructor, which the library has.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
