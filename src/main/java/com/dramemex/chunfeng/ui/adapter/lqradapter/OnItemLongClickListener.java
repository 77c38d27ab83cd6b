/*
 * Callback for a long press on a row; returning true consumes the press.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemLongClickListener {
    boolean onItemLongClick(LQRViewHolder holder, ViewGroup parent, View v, int position);
}
