/*
 * Initializes process-wide services when the app starts and keeps a static registry of live
 * activities. onCreate stores the singleton, a main-thread Handler and the screen width. It then
 * sets up the local database, the HTTP layer, the image loader (which downloads through the shared
 * OkHttp client) and the emoji kit (which draws through Glide). Lifecycle callbacks add each
 * activity when it is created and drop it when it is destroyed, so closeApp can finish them all.
 * The static getters rely on onCreate having run.
 */
package com.dramemex.chunfeng;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.dramemex.chunfeng.commmon.emoji.LQREmotionKit;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.retrofit.ApiService;
import com.dramemex.chunfeng.httpconnect.retrofit.HttpManager;
import com.dramemex.chunfeng.socket.db.DBMnager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口：初始化本地数据库、图片加载、表情库等全局组件，并记录打开的 Activity
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance and getAppVersionName need the application to be
     * created first.
     */
    private static MyApplication instance;
    /**
     * Main-looper handler, so Runnables posted through getHandler run on the UI thread.
     */
    private static Handler handler;
    /**
     * Holds each activity between its onCreate and onDestroy callbacks and is read by closeApp.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static DisplayImageOptions headImageOptions;
    //屏幕宽度（像素）
    public static int Screen_W;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
        // Read once here and never refreshed, so it keeps the width from when the process started.
        Screen_W = getResources().getDisplayMetrics().widthPixels;
        //本地数据库
        DBMnager.init(this);
        //网络请求
        HttpManager.init(ApiService.class, this);
        //图片加载
        initImageLoader();
        //表情
        LQREmotionKit.init(this, (context, path, imageView) -> Glide.with(context).load(path).into(imageView));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private void initImageLoader() {
        // LIFO order serves the most recently queued request first. The disk cache is 50 × 1024 ×
        // 1024 = 52,428,800 bytes. RGB_565 decodes at two bytes per pixel, with no alpha.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .imageDownloader(new OkHttpImageDownloader())
                .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build())
                .build();
        // Must run before any ImageLoader display call.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 网络图片通过应用共用的 OkHttpClient 下载
     */
    private class OkHttpImageDownloader extends BaseImageDownloader {
        OkHttpImageDownloader() {
            super(MyApplication.this);
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            // Executes synchronously on the loader's worker thread, not on the UI thread.
            Response response = OkHttpUtils.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(imageUri).build()).execute();
            // Closes the response before throwing, so the connection is freed and the loader
            // treats the image as failed.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("image request failed: " + response.code());
            }
            // Whoever reads this stream must close it, which also releases the response.
            return response.body().byteStream();
        }
    }

    /**
     * 头像显示配置
     */
    public static DisplayImageOptions getHeadImageOptions() {
        // Built on the first call and reused after that; one light-gray placeholder covers
        // loading, an empty URI and failure.
        if (headImageOptions == null) {
            ColorDrawable placeholder = new ColorDrawable(0xFFEEEEEE);
            headImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(placeholder)
                    .showImageForEmptyUri(placeholder)
                    .showImageOnFail(placeholder)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return headImageOptions;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static String getAppVersionName() {
        try {
            // Any lookup failure yields an empty string.
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 从记录中移除（Activity 自己 finish）
     */
    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 退出应用：关闭所有打开的 Activity
     */
    public static void closeApp(Activity activity) {
        // Iterates over a copy, so the loop does not depend on later changes to the stack.
        for (Activity a : new ArrayList<>(activityStack)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        // Cleared at once rather than waiting for each destroy callback to remove its entry.
        activityStack.clear();
        // Finished separately in case it is not in the stack; a null argument is allowed.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
