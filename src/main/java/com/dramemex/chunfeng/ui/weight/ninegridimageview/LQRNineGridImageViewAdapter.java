/*
 * Subclasses bind one data item into its grid cell; by default each cell is a new ImageView that
 * crops its image to fill the square.
 */
package com.dramemex.chunfeng.ui.weight.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * 九宫格头像的图片加载：每个格子怎么显示由使用者决定
 */
public abstract class LQRNineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
