/*
 * Row holder that caches child views by id and keeps the row's bound position and its click,
 * long-click and touch listeners, all supplied through setters. The setText, setImageResource and
 * setViewVisibility helpers look views up through getView and return the holder, so calls can be
 * chained.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder：缓存条目里的子View，并保存条目的点击、长按、触摸监听
 */
public class LQRViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected View mConvertView;
    protected SparseArray<View> mViews;
    /**
     * Set through setMyPosition when the row is bound. It keeps that value until the next bind.
     */
    protected int mPosition;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;
    protected OnItemTouchListener mOnItemTouchListener;

    public LQRViewHolder(View itemView) {
        super(itemView);
    }

    public void setMyPosition(int position) {
        mPosition = position;
    }

    public View getConvertView() {
        return mConvertView;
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

    /**
     * 通过id查找子View，找到后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // On a miss, the convert view is searched and the result is stored, so each id is normally
        // found once.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked. Requesting the wrong view class fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }

    public LQRViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public LQRViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE and passes it to the view's setVisibility.
     */
    public LQRViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
