/*
 * Adapter in which each row type is handled by an ItemViewDelegate. The delegate supplies the row
 * layout and binds the item. getItemViewType picks a delegate per item, and its key becomes the
 * view type. onCreateViewHolder and convert use that key to reach the same delegate for inflating
 * and binding.
 */
package com.dramemex.chunfeng.ui.adapter.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * 多类型适配器：每种条目由一个ItemViewDelegate决定布局和绑定
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ChatViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Keys follow the order in which delegates are added: the first gets view type 0, the
        // second gets 1, and so on.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        // Delegates are asked in the order added, and the first one whose isForViewType accepts
        // the item wins. Adding order therefore matters when several could match.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position);
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the delegate's key, so this is the delegate that getItemViewType chose.
        return ChatViewHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    protected void convert(ChatViewHolder holder, T t, int position) {
        // The delegate is found by calling getItemViewType again, so isForViewType runs a second
        // time for the bound position.
        delegates.get(getItemViewType(position)).convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }
}
