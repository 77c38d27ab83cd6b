/*
 * Feed entry holder for posts with pictures. It fills the stub with the image body layout and
 * keeps its MultiImageView.
 */
package com.dramemex.chunfeng.ui.adapter.circleviewholder;

import android.view.View;
import android.view.ViewStub;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.circleView.MultiImageView;

/**
 * 带配图的动态
 */
public class ImageViewHolder extends CircleViewHolder {

    public MultiImageView multiImageView;

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        // Runs from the base constructor. inflate replaces the stub with the layout and returns
        // the inflated view.
        multiImageView = viewStub.inflate().findViewById(R.id.multiImageView);
    }
}
