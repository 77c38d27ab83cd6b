package com.blankj.utilcode.util;

import android.util.Log;

/** Stand-in for blankj's LogUtils (obfuscated name). */
public final class b_2 {
    /** d: logs its arguments */
    public static void a(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(content).append(' ');
        }
        Log.d("LogUtils", sb.toString().trim());
    }
}
