/*
 * Holds a static application Context and image loader, set once through init; both getters return
 * null until init has run.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.content.Context;

/**
 * 表情库入口
 */
public class LQREmotionKit {

    private static Context mContext;
    private static IImageLoader mImageLoader;

    public static void init(Context context, IImageLoader imageLoader) {
        // Keeping the application context stops a passed-in Activity from being held in a static
        // field.
        mContext = context.getApplicationContext();
        mImageLoader = imageLoader;
    }

    public static Context getContext() {
        return mContext;
    }

    public static IImageLoader getImageLoader() {
        return mImageLoader;
    }
}
