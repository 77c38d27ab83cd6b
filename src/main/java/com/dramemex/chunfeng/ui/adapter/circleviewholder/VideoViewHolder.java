/*
 * Feed entry holder for video posts. It fills the stub with the video body layout and keeps its
 * CircleVideoView.
 */
package com.dramemex.chunfeng.ui.adapter.circleviewholder;

import android.view.View;
import android.view.ViewStub;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.ui.weight.circleView.CircleVideoView;

/**
 * 视频动态
 */
public class VideoViewHolder extends CircleViewHolder {

    public CircleVideoView videoView;

    public VideoViewHolder(View itemView) {
        super(itemView, TYPE_VIDEO);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.viewstub_videobody);
        // Runs from the base constructor. inflate replaces the stub with the layout and returns
        // the inflated view.
        videoView = viewStub.inflate().findViewById(R.id.videoView);
    }
}
