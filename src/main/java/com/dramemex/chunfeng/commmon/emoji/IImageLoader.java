/*
 * Pluggable loader that draws the image found at a path into the given ImageView.
 */
package com.dramemex.chunfeng.commmon.emoji;

import android.content.Context;
import android.widget.ImageView;

/**
 * 表情图片加载（由 MyApplication 初始化时传入）
 */
public interface IImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
