// Stand-in for the SmartRefreshLayout 1.0.x fork (not published): what listeners see of the layout.
package com.anhx.smartrefreshlibrary.refreshlayout.api;

public interface RefreshLayout {
    boolean isRefreshing();

    boolean isLoading();
}
