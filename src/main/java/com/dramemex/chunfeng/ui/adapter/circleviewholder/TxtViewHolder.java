/*
 * Feed entry holder for text-only posts. initSubView adds nothing, so the stub is never inflated.
 */
package com.dramemex.chunfeng.ui.adapter.circleviewholder;

import android.view.View;
import android.view.ViewStub;

/**
 * 纯文字动态
 */
public class TxtViewHolder extends CircleViewHolder {

    public TxtViewHolder(View itemView) {
        super(itemView, TYPE_TEXT);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
    }
}
