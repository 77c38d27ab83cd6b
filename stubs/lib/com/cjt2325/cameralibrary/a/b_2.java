// Stand-in for cjt2325 CameraLibrary's listener.ClickListener under its obfuscated name (not served).
package com.cjt2325.cameralibrary.a;

public interface b_2 {
    void onClick();
}
