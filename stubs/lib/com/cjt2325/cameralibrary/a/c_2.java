// Stand-in for cjt2325 CameraLibrary's listener.ErrorListener under its obfuscated name (not served).
package com.cjt2325.cameralibrary.a;

public interface c_2 {
    void onError();

    void AudioPermissionError();
}
