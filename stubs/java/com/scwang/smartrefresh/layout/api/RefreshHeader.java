/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x), not served by the registry: the
 * header shown while a refresh runs. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();
}
