/*
 * An ImageView whose constructor hands itself to a PhotoViewAttacher. Tap listeners are forwarded
 * to the attacher. Setting an image through the overridden setters makes the attacher reset the
 * zoom and fit the new image.
 */
package com.dramemex.chunfeng.ui.weight.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片控件，手势由PhotoViewAttacher处理
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attacher switches the scale type to MATRIX and takes over touch and layout-change
        // handling for this view.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造过程中也会调到这里，那时attacher还没建
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Resets any zoom and re-fits the new image, just as setImageDrawable does.
        attacher.update();
    }
}
