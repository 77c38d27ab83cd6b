/*
 * Row holder for a RecyclerView adapter. The caller supplies the already inflated row view, and
 * the constructor forwards click, long-click and touch on it to the base class's listeners, with
 * the holder's current position.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

public class LQRViewHolderForRecyclerView extends LQRViewHolder {

    public LQRViewHolderForRecyclerView(final Context context, View convertView) {
        super(convertView);
        mContext = context;
        mConvertView = convertView;
        mViews = new SparseArray<>();
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // No parent is known here, so listeners get null for it and must not rely on
                    // it.
                    mOnItemClickListener.onItemClick(LQRViewHolderForRecyclerView.this, null, v, getPosition());
                }
            }
        });
        mConvertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    return mOnItemLongClickListener.onItemLongClick(LQRViewHolderForRecyclerView.this, null, v, getPosition());
                }
                return false;
            }
        });
        mConvertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnItemTouchListener != null) {
                    // Returning true consumes the touch, so the row's own click and long-click
                    // handling never runs; with no listener, false lets it run.
                    return mOnItemTouchListener.onItemTouch(LQRViewHolderForRecyclerView.this, v, event, getPosition());
                }
                return false;
            }
        });
    }
}
