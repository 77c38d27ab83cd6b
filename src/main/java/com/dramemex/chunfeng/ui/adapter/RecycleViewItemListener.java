package com.dramemex.chunfeng.ui.adapter;

/**
 * Row click callbacks carrying the adapter position.
 */
public interface RecycleViewItemListener {
    //short click
    void onItemClick(int position);

    //long click
    boolean onItemLongClick(int position);
}
