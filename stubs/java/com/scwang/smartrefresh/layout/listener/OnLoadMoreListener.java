/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x), not served by the registry. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);
}
