/*
 * Builds a popup list of text rows, each with an optional left icon, on a dark translucent
 * background, and drops it below an anchor view. addAction() appends both the item and its row. A
 * row's click dismisses the popup before reporting the item and its index to the listener. Items
 * are only ever appended, so each row's position stays fixed.
 */
package com.dramemex.chunfeng.ui.weight.titlemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角的下拉菜单
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context mContext;
    private final LinearLayout mList;
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        // ARGB colour: dark grey with an alpha of 0xEE, slightly translucent.
        mList.setBackgroundColor(0xEE333333);
        setContentView(mList);
    }

    public void addAction(ActionItem action) {
        if (action == null) {
            return;
        }
        // The index is taken before adding, so the first item is 0 and each row keeps its own
        // index.
        final int position = mActionItems.size();
        mActionItems.add(action);
        TextView item = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        // Padding is 12 dp on three sides and doubled on the right.
        item.setPadding(pad, pad, pad * 2, pad);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setText(action.mTitle);
        if (action.mDrawable != null) {
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set
            // first: a square twice the padding, 24 dp.
            action.mDrawable.setBounds(0, 0, pad * 2, pad * 2);
            item.setCompoundDrawables(action.mDrawable, null, null, null);
            item.setCompoundDrawablePadding(pad);
        }
        item.setOnClickListener(v -> {
            dismiss();
            if (mItemOnClickListener != null) {
                mItemOnClickListener.onItemClick(mActionItems.get(position), position);
            }
        });
        mList.addView(item);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        mItemOnClickListener = onItemOnClickListener;
    }

    /**
     * 显示在锚点View的右下方
     */
    public void show(View view) {
        // END gravity lines the popup up with the anchor's end edge, directly below it.
        showAsDropDown(view, 0, 0, Gravity.END);
    }
}
