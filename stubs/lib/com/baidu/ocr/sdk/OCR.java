// Stand-in for the Baidu OCR SDK (host service, not served): nothing is held, so nothing to release.
package com.baidu.ocr.sdk;

import android.content.Context;

public final class OCR {
    private static final OCR INSTANCE = new OCR();

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void release() {
    }
}
