/*
 * Adapter for lists that use a single layout. It registers one delegate that accepts every item
 * and inflates layoutId. Binding is forwarded to the abstract convert that subclasses implement.
 */
package com.dramemex.chunfeng.ui.adapter.chat;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returning true for every item makes this delegate handle all rows.
                return true;
            }

            @Override
            public void convert(ChatViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    @Override
    protected abstract void convert(ChatViewHolder holder, T t, int position);
}
