/*
 * Feed entry holder for link posts. initSubView adds nothing, so the stub is never inflated.
 */
package com.dramemex.chunfeng.ui.adapter.circleviewholder;

import android.view.View;
import android.view.ViewStub;

/**
 * 链接动态
 */
public class URLViewHolder extends CircleViewHolder {

    public URLViewHolder(View itemView) {
        super(itemView, TYPE_URL);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
    }
}
