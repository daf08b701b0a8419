/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x), not served by the registry: makes
 * the header of every refresh layout that is attached after it is set. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
