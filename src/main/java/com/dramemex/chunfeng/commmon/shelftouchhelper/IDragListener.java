/*
 * Callback that starts a drag for the given RecyclerView item holder.
 */
package com.dramemex.chunfeng.commmon.shelftouchhelper;

import android.support.v7.widget.RecyclerView;

/**
 * 列表拖拽开始监听
 */
public interface IDragListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
