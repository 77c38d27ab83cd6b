/*
 * A square inline video player that shows a cover image and a play symbol over a VideoView until
 * it is tapped. A tap hides the overlay and starts the URL given to setVideoUrl. Playback
 * completing, or a new URL, brings the overlay back. setCover loads the cover separately through
 * Glide, so the two setters may be called in either order.
 */
package com.dramemex.chunfeng.ui.weight.circleView;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

/**
 * 朋友圈视频：先显示封面和播放按钮，点一下在原处播放
 */
public class CircleVideoView extends LinearLayout {

    private final VideoView videoView;
    private final ImageView coverView;
    private final TextView playView;
    private String videoUrl;

    public CircleVideoView(Context context) {
        this(context, null);
    }

    public CircleVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 180 dp in pixels, used for both sides of the frame, the video and the cover, e.g. 540 px
        // at density 3.0.
        int size = (int) (180 * getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(context);
        addView(frame, new LayoutParams(size, size));
        videoView = new VideoView(context);
        frame.addView(videoView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackgroundColor(0xFF000000);
        // The cover is added after the video, so it draws on top and hides the video until play
        // runs.
        frame.addView(coverView, new FrameLayout.LayoutParams(size, size));
        playView = new TextView(context);
        playView.setText("▶");
        playView.setTextColor(0xFFFFFFFF);
        playView.setTextSize(36);
        frame.addView(playView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        frame.setOnClickListener(v -> play());
        videoView.setOnCompletionListener(mp -> showCover());
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        // Stops playback of the previous URL before the overlay returns, so a view that is given a
        // new clip does not keep playing the old one.
        videoView.stopPlayback();
        showCover();
    }

    public void setCover(String coverUrl) {
        Glide.with(getContext()).load(coverUrl).into(coverView);
    }

    private void showCover() {
        coverView.setVisibility(View.VISIBLE);
        playView.setVisibility(View.VISIBLE);
    }

    private void play() {
        // With a null or empty URL, a tap leaves the cover in place.
        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }
        coverView.setVisibility(View.GONE);
        playView.setVisibility(View.GONE);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
    }
}
