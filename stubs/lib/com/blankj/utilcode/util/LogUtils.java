/*
 * Writes one debug log line under the fixed tag LogUtils, with the arguments joined by spaces;
 * blankj's version tags it with the caller's class by default.
 */
package com.blankj.utilcode.util;

import android.util.Log;

/** Stand-in for blankj's LogUtils. */
public final class LogUtils {
    /** logs its arguments */
    public static void d(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(content).append(' ');
        }
        Log.d("LogUtils", sb.toString().trim());
    }
}
