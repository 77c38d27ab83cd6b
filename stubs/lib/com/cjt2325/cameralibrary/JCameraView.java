// Stand-in for cjt2325 CameraLibrary's JCameraView (not served), over a plain camera device: a tap on the
// capture button takes a photo, a long press records (with the microphone permission), per setFeatures;
// the plain device gives a blank frame and an empty recording file under setSaveVideoPath's folder.
// The back button calls the left listener, the other button the right one.
package com.cjt2325.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.IOException;

public class JCameraView extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private int features = BUTTON_STATE_BOTH;
    private String saveVideoPath;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    /**
     * This view ignores custom XML attributes such as icon size or maximum duration; the real view
     * reads them.
     */
    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        TextView capture = button("●");
        capture.setOnClickListener(v -> capture());
        capture.setOnLongClickListener(v -> {
            record();
            return true;
        });
        addView(capture, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView left = button("返回");
        left.setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        addView(left, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));
        TextView right = button("完成");
        right.setOnClickListener(v -> {
            if (rightClickListener != null) rightClickListener.onClick();
        });
        addView(right, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    /** bit rate of recordings: the plain device records nothing, so it is taken and ignored */
    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        this.rightClickListener = listener;
    }

    /** BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH */
    public void setFeatures(int state) {
        this.features = state;
    }

    /** what the plain device sees: a blank frame of the view's size */
    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 480, getHeight() > 0 ? getHeight() : 640,
                Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    private void capture() {
        if (features == BUTTON_STATE_ONLY_RECORDER || cameraListener == null) return;
        cameraListener.captureSuccess(frame());
    }

    private void record() {
        if (features == BUTTON_STATE_ONLY_CAPTURE || cameraListener == null) return;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) errorListener.AudioPermissionError();
            return;
        }
        File video = new File(saveVideoPath, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            video.getParentFile().mkdirs();
            video.createNewFile();
        } catch (IOException | RuntimeException ex) {
            if (errorListener != null) errorListener.onError();
            return;
        }
        cameraListener.recordSuccess(video.getAbsolutePath(), frame());
    }
}
