/*
 * A small popup with two text buttons whose labels come from a list of two action items. It opens
 * to the left of an anchor view and is centred on it vertically. Callers may change the items
 * through getmActionItems and then call update to refresh the labels. A tap dismisses the popup
 * and reports the item with its index: 0 for the first button, 1 for the second. Calling
 * showPopupWindow while the popup is showing just closes it.
 */
package com.dramemex.chunfeng.ui.weight.circleView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dramemex.chunfeng.ui.weight.titlemenu.ActionItem;

import java.util.ArrayList;

/**
 * 朋友圈动态右下角的"赞/评论"弹框，显示在按钮左边
 */
public class SnsPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final TextView digBtn;
    private final TextView commentBtn;
    /**
     * The constructor puts two items here, and update reads index 0 and index 1, so the list needs
     * at least two entries.
     */
    private final ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public SnsPopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(0xFF4C4C4C);
        digBtn = createButton(context);
        commentBtn = createButton(context);
        content.addView(digBtn);
        content.addView(commentBtn);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mActionItems.add(new ActionItem(context, "赞"));
        mActionItems.add(new ActionItem(context, "评论"));
        update();
    }

    private TextView createButton(Context context) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setTextColor(Color.WHITE);
        tv.setOnClickListener(this);
        return tv;
    }

    public ArrayList<ActionItem> getmActionItems() {
        return mActionItems;
    }

    public void setmItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * 按mActionItems里的文字刷新按钮
     */
    @Override
    public void update() {
        digBtn.setText(mActionItems.get(0).mTitle);
        commentBtn.setText(mActionItems.get(1).mTitle);
        super.update();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any view other than the first button counts as position 1.
        int position = v == digBtn ? 0 : 1;
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mActionItems.get(position), position);
        }
    }

    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
            return;
        }
        // Measuring without limits gives the content's natural size before it is shown, and the
        // offsets below need that size.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int popupWidth = getContentView().getMeasuredWidth();
        int popupHeight = getContentView().getMeasuredHeight();
        // Example: an anchor at x 800, y 1000 with height 60 and a popup 300 by 100 gives x 500
        // and y 1000+(60-100)/2 = 980. The popup's right edge meets the anchor's left edge, and
        // their vertical centres line up.
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] - popupWidth,
                location[1] + (parent.getHeight() - popupHeight) / 2);
    }
}
