/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x), not served by the registry: makes
 * the footer of every refresh layout that is attached after it is set. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
