/*
 * Builds a popup menu of text rows inside a white vertical LinearLayout and places it at a given
 * point. items() rebuilds the rows. Each row's click first dismisses the popup, then reports the
 * row's position to the listener set through setOnItemClickListener. The listener is read when the
 * click happens, so it may be set before or after items().
 */
package com.dramemex.chunfeng.ui.weight.msg_menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按消息时在手指处弹出的菜单
 */
public class FloatMenu extends PopupWindow {

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private final LinearLayout menuLayout;
    private OnItemClickListener onItemClickListener;

    public FloatMenu(Activity activity) {
        this(activity, 0);
    }

    /**
     * @param itemWidth 菜单宽度(dp)，0为自适应
     */
    public FloatMenu(Activity activity, int itemWidth) {
        super(activity);
        this.activity = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // A positive itemWidth is converted from dp to pixels, e.g. 120 dp at density 2 gives 240
        // px; zero or a negative value lets the width wrap the rows.
        setWidth(itemWidth > 0 ? (int) (itemWidth * density) : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together with a non-null background let a tap outside
        // the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuLayout = new LinearLayout(activity);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(Color.WHITE);
        setContentView(menuLayout);
    }

    public void items(String... items) {
        // Clearing first makes each call replace the previous rows instead of appending to them.
        menuLayout.removeAllViews();
        // 12 dp of padding on every side of a row, converted to pixels.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // A per-iteration copy of the loop index, so each row's click reports its own
            // position.
            final int position = i;
            TextView tv = new TextView(activity);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextColor(Color.BLACK);
            tv.setText(items[i]);
            tv.setOnClickListener(v -> {
                // The menu is already closed by the time the listener runs.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, position);
                }
            });
            menuLayout.addView(tv);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * 在屏幕坐标point处显示
     */
    public void show(Point point) {
        // Anchored to the decor view with TOP|START gravity, so the popup's top-left corner is
        // placed at point.x, point.y.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START, point.x, point.y);
    }
}
