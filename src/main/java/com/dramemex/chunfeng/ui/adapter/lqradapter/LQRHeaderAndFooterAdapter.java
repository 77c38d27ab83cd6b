/*
 * Wraps another adapter and adds header views before its rows and footer views after them, all in
 * one position space. Positions below the header count are headers, and positions past the headers
 * plus the inner rows are footers. The rest are shifted down by the header count and handed to the
 * inner adapter. Each header and footer has its own view type key, which onCreateViewHolder uses
 * to return its view.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包装内层适配器，在列表前后加上头部和尾部View
 */
public class LQRHeaderAndFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These bases must not clash with the inner adapter's view types; otherwise an inner row would
     * be given a header or footer view.
     */
    private static final int BASE_HEADER = 100000;
    private static final int BASE_FOOTER = 200000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFooterViews = new SparseArray<>();
    private final RecyclerView.Adapter mInnerAdapter;

    public LQRHeaderAndFooterAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public void addHeaderView(View view) {
        // The key is the base plus the current count, so the first header gets 100000 and the
        // second 100001. keyAt therefore follows the order in which headers were added.
        mHeaderViews.put(BASE_HEADER + mHeaderViews.size(), view);
    }

    public void addFooterView(View view) {
        mFooterViews.put(BASE_FOOTER + mFooterViews.size(), view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return mHeaderViews.keyAt(position);
        }
        if (position >= getHeadersCount() + getRealItemCount()) {
            // Example: 2 headers, 5 rows and 1 footer. Position 7 maps to footer index 7 - 2 - 5 =
            // 0.
            return mFooterViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mHeaderViews.get(viewType);
        if (view == null) {
            view = mFooterViews.get(viewType);
        }
        if (view != null) {
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers are ready-made views, so there is nothing to bind.
        if (position < getHeadersCount() || position >= getHeadersCount() + getRealItemCount()) {
            return;
        }
        // 内层适配器拿到的是数据里的位置
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getRealItemCount() + getFootersCount();
    }
}
