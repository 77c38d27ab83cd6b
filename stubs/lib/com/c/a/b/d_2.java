// Stand-in for Universal Image Loader's core.ImageLoader under its obfuscated name: hands every call on to the
// real ImageLoader.getInstance(), so one init covers both names. a(..) = displayImage / loadImage / loadImageSync.
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.b_2;
import com.c.a.b.a.e;
import com.c.a.b.f.a_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    /** getInstance() */
    public static d_2 a() {
        return INSTANCE;
    }

    /** displayImage(uri, imageView) */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /** displayImage(uri, imageView, listener) */
    public void a(String uri, ImageView imageView, a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, adapt(listener));
    }

    /** displayImage(uri, imageView, options, listener) */
    public void a(String uri, ImageView imageView, DisplayImageOptions options, a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options, adapt(listener));
    }

    /** displayImage(uri, imageView, targetSize) */
    public void a(String uri, ImageView imageView, e targetSize) {
        ImageLoader.getInstance().displayImage(uri, imageView, targetSize);
    }

    /** loadImage(uri, listener) */
    public void a(String uri, a_2 listener) {
        ImageLoader.getInstance().loadImage(uri, adapt(listener));
    }

    /** loadImageSync(uri) */
    public Bitmap a(String uri) {
        return ImageLoader.getInstance().loadImageSync(uri);
    }

    private static ImageLoadingListener adapt(final a_2 listener) {
        if (listener == null) return null;
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadingFailed(imageUri, view, new b_2(failReason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadingCancelled(imageUri, view);
            }
        };
    }
}
