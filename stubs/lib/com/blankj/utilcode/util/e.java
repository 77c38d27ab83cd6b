package com.blankj.utilcode.util;

import android.widget.Toast;

/** Stand-in for blankj's ToastUtils (obfuscated name). */
public final class e {
    /** showShort */
    public static void a(CharSequence text) {
        Toast.makeText(SPUtils.app(), text, Toast.LENGTH_SHORT).show();
    }
}
