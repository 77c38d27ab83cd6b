/*
 * Shows a short toast on the running application's context.
 */
package com.blankj.utilcode.util;

import android.widget.Toast;

/** Stand-in for blankj's ToastUtils. */
public final class ToastUtils {
    public static void showShort(CharSequence text) {
        Toast.makeText(SPUtils.app(), text, Toast.LENGTH_SHORT).show();
    }
}
