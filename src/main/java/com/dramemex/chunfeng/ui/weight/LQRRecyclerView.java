/*
 * A RecyclerView that sets a vertical, non-reversed linear layout manager in its constructor. It
 * can smooth-scroll to a position once that position has been checked.
 */
package com.dramemex.chunfeng.ui.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 默认竖直线性布局的RecyclerView，可平滑滚到某条
 */
public class LQRRecyclerView extends RecyclerView {

    public LQRRecyclerView(Context context) {
        this(context, null);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 平滑滚动到指定条目
     */
    public void smoothMoveToPosition(int position) {
        // With no adapter, or a position below 0 or at or past the item count, the call returns
        // without scrolling.
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        smoothScrollToPosition(position);
    }
}
