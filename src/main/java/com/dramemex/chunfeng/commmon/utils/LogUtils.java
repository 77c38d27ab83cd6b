/*
 * Thin wrappers over android.util.Log that default to the app tag and turn a null message into the
 * text "null" through String.valueOf. A splitter prints long text as several consecutive entries
 * at a chosen level.
 */
package com.dramemex.chunfeng.commmon.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "chunfeng";

    /**
     * Chooses the priority used by showLargeLog; priority() maps each constant to its Log level.
     */
    public enum LogType {
        LOG_V, LOG_D, LOG_I, LOG_W, LOG_E
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * 分段打印长日志（logcat 单条长度有限）
     */
    public static void showLargeLog(String msg, int showLength, String tag) {
        // Uses debug priority.
        showLargeLog(LogType.LOG_D, msg, showLength, tag);
    }

    public static void showLargeLog(LogType type, String msg, int showLength, String tag) {
        // A null message prints nothing here, while the single-line methods log the text "null".
        if (msg == null) {
            return;
        }
        // Splits into chunks of showLength characters, e.g. length 7000 with 3000 gives 0-3000,
        // 3000-6000 and 6000-7000. showLength has to be above zero for start to advance.
        for (int start = 0; start < msg.length(); start += showLength) {
            String part = msg.substring(start, Math.min(msg.length(), start + showLength));
            Log.println(priority(type), tag, part);
        }
    }

    private static int priority(LogType type) {
        switch (type) {
            case LOG_V:
                return Log.VERBOSE;
            case LOG_I:
                return Log.INFO;
            case LOG_W:
                return Log.WARN;
            case LOG_E:
                return Log.ERROR;
            // LOG_D reaches DEBUG through this branch.
            default:
                return Log.DEBUG;
        }
    }
}
