/*
 * Resource, unit and view helpers that read through the application singleton's resources, plus a
 * handler for posting work. The handler is bound to the main looper once at class load, so posted
 * tasks run on the UI thread whichever thread posts them.
 */
package com.dramemex.chunfeng.commmon.utils;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dramemex.chunfeng.MyApplication;

/**
 * 界面相关工具
 */
public class UIHelper {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return MyApplication.getInstance().getString(resId, formatArgs);
    }

    public static Drawable getDrawable(int resId) {
        return MyApplication.getInstance().getResources().getDrawable(resId);
    }

    public static int dip2px(float dpValue) {
        float scale = MyApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28, not 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void postTaskDelay(Runnable task) {
        // Posts with no delay; the task runs on a later pass of the main loop.
        handler.post(task);
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /**
     * 在文字右侧显示图标
     */
    public static void setRightDrawable(TextView textView, int resId) {
        Drawable drawable = getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 任一输入框为空时返回 true
     */
    public static boolean hasEmpty(TextView... views) {
        for (TextView view : views) {
            // Whitespace-only text counts as empty; with no views passed, the loop does not run
            // and the result is false.
            if (view.getText().toString().trim().length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 任一输入框有内容时返回 true
     */
    public static boolean hasData(TextView... views) {
        for (TextView view : views) {
            // Whitespace-only text counts as no data; with no views passed, the result is false.
            if (view.getText().toString().trim().length() > 0) {
                return true;
            }
        }
        return false;
    }
}
