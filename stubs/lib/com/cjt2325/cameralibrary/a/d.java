// Stand-in for cjt2325 CameraLibrary's listener.JCameraListener under its obfuscated name (not served).
package com.cjt2325.cameralibrary.a;

import android.graphics.Bitmap;

public interface d {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
