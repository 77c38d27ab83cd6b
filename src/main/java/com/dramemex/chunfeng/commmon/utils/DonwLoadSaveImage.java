/*
 * Downloads an image by URL with Universal Image Loader, saves the bitmap to the gallery through
 * Utils, and reports success, save failure or download failure as a toast.
 */
package com.dramemex.chunfeng.commmon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 下载网络图片并保存到相册
 */
public class DonwLoadSaveImage {

    public static void donwloadImg(Context context, String url) {
        // An empty or missing URL is rejected before any network work starts.
        if (!Utils.isString(url)) {
            Utils.showToast(context, "图片地址为空");
            return;
        }
        ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The name comes from the current time in milliseconds, so it differs for saves
                // made at different moments.
                String name = "IMG_" + System.currentTimeMillis();
                // A null bitmap counts as a failed save, just like a false result from
                // saveImageToGallery.
                if (loadedImage != null && Utils.saveImageToGallery(context, loadedImage, name)) {
                    Utils.showToast(context, "图片已保存到相册");
                } else {
                    Utils.showToast(context, "保存失败");
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Utils.showToast(context, "图片下载失败");
            }
        });
    }
}
