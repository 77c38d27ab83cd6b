// Stand-in for cjt2325 CameraLibrary's listener.ClickListener (not served).
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {
    void onClick();
}
