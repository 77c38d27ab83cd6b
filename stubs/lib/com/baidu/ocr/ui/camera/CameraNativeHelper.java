// Stand-in for the Baidu OCR SDK's camera helper (host service, not served): nothing to release.
package com.baidu.ocr.ui.camera;

public final class CameraNativeHelper {

    private CameraNativeHelper() {
    }

    public static void release() {
    }
}
