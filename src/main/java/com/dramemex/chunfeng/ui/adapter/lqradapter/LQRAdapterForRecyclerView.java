/*
 * Generic RecyclerView adapter over a list that uses a row's layout resource id as its view type.
 * onCreateViewHolder inflates that id. onBindViewHolder stores the position, reapplies the click,
 * long-click and touch listeners, and passes the item to the subclass's convert. Headers and
 * footers go into an LQRHeaderAndFooterAdapter that wraps this adapter and is built on first use.
 * For them to show, the RecyclerView has to hold that wrapper, and notifyDataSetChangedWrapper
 * refreshes whichever adapter is in use.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用适配器：条目类型就是条目的布局id，子类在convert中绑定数据
 */
public abstract class LQRAdapterForRecyclerView<T> extends RecyclerView.Adapter<LQRViewHolderForRecyclerView> {

    protected Context mContext;
    private List<T> mData;
    private int mDefaultLayoutId;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemTouchListener mOnItemTouchListener;
    private LQRHeaderAndFooterAdapter mHeaderAndFooterAdapter;

    public LQRAdapterForRecyclerView(Context context, List<T> data) {
        // The default layout id is 0. Because onCreateViewHolder inflates the view type as a
        // layout, a subclass using this constructor has to return real layout ids from
        // getItemViewType.
        this(context, data, 0);
    }

    public LQRAdapterForRecyclerView(Context context, List<T> data, int defaultLayoutId) {
        mContext = context;
        // A null list becomes an empty one, so getItemCount never meets null.
        mData = data == null ? new ArrayList<T>() : data;
        mDefaultLayoutId = defaultLayoutId;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type unless a subclass overrides this. The value must be a layout id,
        // because it is inflated directly.
        return mDefaultLayoutId;
    }

    @Override
    public LQRViewHolderForRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is used as the layout resource to inflate.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        LQRViewHolderForRecyclerView holder = new LQRViewHolderForRecyclerView(mContext, view);
        holder.setOnItemClickListener(mOnItemClickListener);
        holder.setOnItemLongClickListener(mOnItemLongClickListener);
        holder.setOnItemTouchListener(mOnItemTouchListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(LQRViewHolderForRecyclerView holder, int position) {
        // The stored position is the one at bind time. It is not updated when rows move without a
        // rebind.
        holder.setMyPosition(position);
        // 监听可能在创建条目之后才设置
        holder.setOnItemClickListener(mOnItemClickListener);
        holder.setOnItemLongClickListener(mOnItemLongClickListener);
        holder.setOnItemTouchListener(mOnItemTouchListener);
        convert(holder, mData.get(position), position);
    }

    public abstract void convert(LQRViewHolderForRecyclerView helper, T item, int position);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Removes the item from the data only and notifies nothing, so the RecyclerView learns of the
     * change only through a later notify call.
     */
    public void removeItem(int position) {
        mData.remove(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    public void addHeaderView(View header) {
        getHeaderAndFooterAdapter().addHeaderView(header);
    }

    public void addFooterView(View footer) {
        getHeaderAndFooterAdapter().addFooterView(footer);
    }

    /**
     * Built on first use and then reused, so every header and footer goes into the same wrapper.
     */
    public LQRHeaderAndFooterAdapter getHeaderAndFooterAdapter() {
        if (mHeaderAndFooterAdapter == null) {
            mHeaderAndFooterAdapter = new LQRHeaderAndFooterAdapter(this);
        }
        return mHeaderAndFooterAdapter;
    }

    /**
     * 有头尾时刷新外层适配器，否则刷新自己
     */
    public void notifyDataSetChangedWrapper() {
        // The wrapper registers no observer on this adapter, so notifying only this adapter would
        // not reach a RecyclerView that holds the wrapper.
        if (mHeaderAndFooterAdapter == null) {
            notifyDataSetChanged();
        } else {
            mHeaderAndFooterAdapter.notifyDataSetChanged();
        }
    }
}
