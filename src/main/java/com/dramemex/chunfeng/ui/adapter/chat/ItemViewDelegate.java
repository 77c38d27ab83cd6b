/*
 * One row type: its layout, which items it matches, and how it binds them.
 */
package com.dramemex.chunfeng.ui.adapter.chat;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ChatViewHolder holder, T t, int position);
}
