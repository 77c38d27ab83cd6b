/*
 * A text view whose tick listener is adapted into an ordinary click listener, so a tap calls onTik
 * with this view.
 */
package com.dramemex.chunfeng.ui.weight.poi;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表收起后底部的"查看周边"条，点一下通知展开
 */
public class PoiTextView extends AppCompatTextView {

    public interface OnTikListener {
        void onTik(View view);
    }

    public PoiTextView(Context context) {
        super(context);
    }

    public PoiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTikListener(OnTikListener listener) {
        // Passing null removes the click listener altogether.
        setOnClickListener(listener == null ? null : (OnClickListener) listener::onTik);
    }
}
