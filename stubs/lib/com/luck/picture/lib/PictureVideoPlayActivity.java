// Stand-in for PictureSelector 2.x's PictureVideoPlayActivity (not served): plays one video file.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Bare VideoView here; the library's screen adds back and play buttons.
 */
public class PictureVideoPlayActivity extends Activity {
    static final String EXTRA_VIDEO_PATH = "video_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        video.setVideoPath(getIntent().getStringExtra(EXTRA_VIDEO_PATH));
        video.setOnCompletionListener(mp -> finish());
        setContentView(video);
        video.start();
    }
}
