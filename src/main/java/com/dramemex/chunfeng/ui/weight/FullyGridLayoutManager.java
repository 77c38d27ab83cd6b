/*
 * A grid layout manager with auto-measure switched on, so a RecyclerView placed in a scroll
 * container can be measured to the full height of its items.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在ScrollView里时量出全部条目的高度（自动测量），调用者可关掉自身滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
