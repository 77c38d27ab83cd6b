/*
 * Builds RxJava-adapted Retrofit service proxies and caches them in static fields, all sharing one
 * OkHttpClient. init must run first: it stores the context and client and builds three proxies
 * against the fixed base URL. These are ApiService with scalar and Gson converters, the caller's
 * interface with Gson only, and that interface with scalars only. getRetrofitService(String)
 * builds and caches one more ApiService for another base URL. defaultScheduleTransformer moves the
 * upstream work to the IO scheduler, delivers results on the main thread, and shows a toast at
 * subscribe time when there is no network.
 */
package com.dramemex.chunfeng.httpconnect.retrofit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableTransformer;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.OkHttpClient;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.NetWorkTool;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {

    private static final String BASEURL = "http://api.example/";

    private static Context mContext;
    private static OkHttpClient httpClient;
    private static ApiService retrofitService;
    private static ApiService baseRetrofitService;
    private static String baseUrl;
    private static Object generalRetrofitService;
    private static Object stringRetrofitService;

    private HttpManager() {
    }

    /**
     * 作用：初始化Retrofit
     *
     * @param service 自定义接口类
     * @param context
     */
    public static <T> void init(Class<T> service, Context context) {
        // Later read by defaultScheduleTransformer, so that transformer fails with a
        // NullPointerException if a stream using it is subscribed before init.
        mContext = context;

        httpClient = OkHttpUtils.getInstance().getOkHttpClient();

        // Retrofit tries converter factories in the order they are added, so String and
        // boxed-primitive return types are answered by the scalars converter and every other bean
        // type falls through to Gson. ResponseBody is handled by Retrofit's built-in converter
        // ahead of both.
        retrofitService = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(buildGson())) // 使用Gson解析
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(ApiService.class);
        // Returned by getCustomRetrofitService. That getter ignores its Class argument, so T there
        // must be the interface passed to init, or a ClassCastException appears where the result
        // is assigned.
        generalRetrofitService = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(service);

        // With only the scalars converter, the interface's methods can return String, primitives
        // or ResponseBody. A bean return type finds no converter and fails when the method is
        // first called.
        stringRetrofitService = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(service);

    }

    /**
     * 获取RetrofitService，用于创建接口服务
     *
     * @return
     */
    public static ApiService getRetrofitService(String mbaseUrl) {

        // Rebuilds only when the requested base URL differs from the cached one. For example,
        // calling with "x/" twice builds once, then "y/" rebuilds, and going back to "x/" rebuilds
        // again. The URL must end in "/" or Retrofit throws IllegalArgumentException, and
        // httpClient must already be set by init.
        if (baseRetrofitService == null || baseUrl == null || !TextUtils.equals(baseUrl, mbaseUrl)) {
            baseUrl = mbaseUrl;
            baseRetrofitService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(buildGson())) // 使用Gson解析
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient)
                    .build()
                    .create(ApiService.class);
        }
        return baseRetrofitService;
    }

    public static ApiService getRetrofitService() {

        return retrofitService;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCustomRetrofitService(Class<T> service) {
        return (T) generalRetrofitService;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getStringRetrofitService(Class<T> service) {
        return (T) stringRetrofitService;
    }

    /**
     * 作用：设置工作线程和主线程，订阅时若无网络则提示
     */
    public static <T> ObservableTransformer<T, T> defaultScheduleTransformer() {
        // doOnSubscribe sits below subscribeOn, so the network check and toast run on the thread
        // that calls subscribe, normally the main thread, while the request itself runs on the IO
        // scheduler. The toast does not stop the request.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (!NetWorkTool.isNetWorkEnable(mContext)) {
                        Utils.showToast(mContext, mContext.getResources().getString(R.string.toast_network_error));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 作用：设置自定义解析
     *
     * @return
     */
    private static Gson buildGson() {
        // IDENTITY means JSON keys must match the Java field names exactly. serializeNulls only
        // affects objects Gson writes out, where null fields are emitted as null.
        return new GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create();
    }

}
