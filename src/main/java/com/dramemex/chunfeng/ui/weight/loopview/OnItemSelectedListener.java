/*
 * A one-method callback; implementers receive the chosen item's position as an int index.
 */
package com.dramemex.chunfeng.ui.weight.loopview;

/**
 * 滚轮停稳后报告选中项
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
