// Stand-in for the Baidu OCR SDK (host service, not served): nothing is held, so nothing to release; an ID card
// is read only when a test's own call to answerNext set what the next reading finds, otherwise the reading fails.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public final class OCR {
    private static final OCR INSTANCE = new OCR();
    private static volatile IDCardResult next;

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    /** tests only: what the next recognizeIDCard reads */
    public static void answerNext(IDCardResult result) {
        next = result;
    }

    /**
     * This calls back at once; the real SDK first queries its service.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = next;
        next = null;
        if (result != null && params.getImageFile() != null && params.getImageFile().exists()) {
            listener.onResult(result);
        } else {
            listener.onError(new OCRError(216100, "未识别到身份证"));
        }
    }

    public void release() {
    }
}
