// Stand-in for cjt2325 CameraLibrary's listener.ErrorListener (not served).
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
