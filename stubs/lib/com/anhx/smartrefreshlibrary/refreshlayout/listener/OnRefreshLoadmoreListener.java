// Stand-in for the SmartRefreshLayout 1.0.x fork (not published): pull-down and pull-up callbacks.
package com.anhx.smartrefreshlibrary.refreshlayout.listener;

import com.anhx.smartrefreshlibrary.refreshlayout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    void onRefresh(RefreshLayout refreshlayout);

    void onLoadmore(RefreshLayout refreshlayout);
}
