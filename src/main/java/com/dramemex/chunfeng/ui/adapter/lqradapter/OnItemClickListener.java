/*
 * Callback fired when a whole row is tapped, with its holder and position.
 */
package com.dramemex.chunfeng.ui.adapter.lqradapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {
    void onItemClick(LQRViewHolder holder, ViewGroup parent, View v, int position);
}
