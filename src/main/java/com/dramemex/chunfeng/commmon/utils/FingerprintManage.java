/*
 * Singleton that runs one fingerprint check per CheckFingerprint call. It rejects devices without
 * a sensor or without enrolled fingerprints, shows a dialog, and starts authentication tied to a
 * CancellationSignal. The signal also marks completion: success and errors cancel it before
 * dismissing the dialog, so the dismiss listener reports cancel only when the user closed the
 * dialog.
 */
package com.dramemex.chunfeng.commmon.utils;

import android.app.Activity;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.support.v7.app.AlertDialog;

/**
 * 指纹验证
 */
public class FingerprintManage {

    private static FingerprintManage instance;

    public interface FingerPrintCallBack {
        //验证成功
        void OnSuccess();

        //设备不支持、未录入指纹或验证出错
        void unSupport(String msg);

        //用户取消
        void cancel();
    }

    public static synchronized FingerprintManage getInstance() {
        if (instance == null) {
            instance = new FingerprintManage();
        }
        return instance;
    }

    /**
     * @param cancelAble 验证框能否用返回键关闭（关闭时回调 cancel）
     */
    public void CheckFingerprint(Activity activity, boolean cancelAble, FingerPrintCallBack callBack) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(activity);
        if (!manager.isHardwareDetected()) {
            callBack.unSupport("您的设备不支持指纹识别");
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callBack.unSupport("您还没有录入指纹，请先在系统设置中录入指纹");
            return;
        }
        // A fresh signal per call, so each check can be stopped on its own.
        CancellationSignal signal = new CancellationSignal();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("指纹验证")
                .setMessage("请将手指放在指纹感应区")
                .setCancelable(cancelAble)
                .setNegativeButton("取消", null)
                .create();
        // Touches outside the dialog are ignored; only the button, or the back key when
        // cancelable, closes it.
        dialog.setCanceledOnTouchOutside(false);
        // Any dismissal while the signal is still live is a user cancel: it stops the scan and
        // reports cancel once.
        dialog.setOnDismissListener(d -> {
            if (!signal.isCanceled()) {
                signal.cancel();
                callBack.cancel();
            }
        });
        manager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                finish();
                callBack.OnSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                // A non-matching finger keeps the scan running; only the dialog text changes.
                dialog.setMessage("指纹不匹配，请重试");
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Cancelling the signal triggers an error callback, which is ignored here so a
                // user cancel is not also reported as unSupport.
                if (signal.isCanceled()) {
                    return;
                }
                finish();
                callBack.unSupport(String.valueOf(errString));
            }

            private void finish() {
                // Cancelling before dismissing makes the dismiss listener see a cancelled signal
                // and skip the cancel callback.
                signal.cancel();
                dialog.dismiss();
            }
        }, null);
        dialog.show();
    }
}
