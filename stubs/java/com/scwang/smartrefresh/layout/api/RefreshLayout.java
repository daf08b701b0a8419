/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh 1.x), not served by the registry: the
 * layout as the app's refresh and load-more listeners receive it. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    /**
     * Starts a refresh as a pull down would; false when refresh is off or one is running.
     */
    boolean autoRefresh();

    /**
     * Starts a load-more as a pull up would; false when it is off, running, or there is no more
     * data.
     */
    boolean autoLoadMore();
}
