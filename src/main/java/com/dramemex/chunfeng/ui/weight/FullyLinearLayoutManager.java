/*
 * A linear layout manager with auto-measure switched on, so a RecyclerView placed in a scroll
 * container can measure the full height of its items.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在ScrollView里时量出全部条目的高度（自动测量），调用者可关掉自身滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
