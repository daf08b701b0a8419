/* Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh 1.x), not served by
 * the registry: a line of text under the content while more is loading. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        // The text stays the same in every state here, while the library's ClassicsFooter changes
        // its title as the footer is pulled, released, loading and finished, and also shows an
        // arrow and a progress icon.
        setText("正在加载...");
    }

    @Override
    public View getView() {
        return this;
    }
}
