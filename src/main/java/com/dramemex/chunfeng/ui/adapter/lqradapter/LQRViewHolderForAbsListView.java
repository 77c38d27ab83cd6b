/*
 * Provides the row holder for ListView-style adapters, and keeps one holder per row view in that
 * view's tag. get() either builds a new holder, which inflates the layout, or recovers the holder
 * from a recycled convertView; in both cases it then records the row position. The constructor
 * routes click, long-click and touch on the whole row to the listeners kept by the base class, and
 * passes along the current position.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class LQRViewHolderForAbsListView extends LQRViewHolder {

    public static LQRViewHolderForAbsListView get(Context context, int layoutId
            , int position, View convertView, final ViewGroup parent) {
        LQRViewHolderForAbsListView myViewHolderForAbsListView;
        if (convertView == null) {
            myViewHolderForAbsListView = new LQRViewHolderForAbsListView(context, layoutId, parent);
        } else {
            // A recycled convertView must come from this constructor, whose tag is the holder; any
            // other view fails this cast.
            myViewHolderForAbsListView = (LQRViewHolderForAbsListView) convertView.getTag();
        }
        // This is set on every call, because a reused holder still carries the position of the row
        // it showed before.
        myViewHolderForAbsListView.setMyPosition(position);
        return myViewHolderForAbsListView;
    }

    public LQRViewHolderForAbsListView(Context context, int layoutId, final ViewGroup parent) {
        super(parent);
        mContext = context;
        mViews = new SparseArray<>();
        View view = View.inflate(context, layoutId, null);
        mConvertView = view;
        // The tag links the row view back to its holder, which is how get() recovers it on reuse.
        mConvertView.setTag(this);
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The parent passed here is the one captured when this holder was built.
                    mOnItemClickListener.onItemClick(LQRViewHolderForAbsListView.this, parent, v, getPosition());
                }
            }
        });
        mConvertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    return mOnItemLongClickListener.onItemLongClick(LQRViewHolderForAbsListView.this, parent, v, getPosition());
                }
                return false;
            }
        });
        mConvertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnItemTouchListener != null) {
                    return mOnItemTouchListener.onItemTouch(LQRViewHolderForAbsListView.this, v, event, getPosition());
                }
                // Returning false leaves the touch to the view itself, and that is what lets the
                // click and long-click listeners above fire.
                return false;
            }
        });
    }
}
