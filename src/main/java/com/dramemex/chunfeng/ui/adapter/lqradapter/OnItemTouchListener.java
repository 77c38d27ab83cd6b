/*
 * Callback for raw touch events on a row; its result is returned from onTouch.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.view.MotionEvent;
import android.view.View;

public interface OnItemTouchListener {
    boolean onItemTouch(LQRViewHolder holder, View v, MotionEvent event, int position);
}
