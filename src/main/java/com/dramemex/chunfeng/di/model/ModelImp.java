/*
 * Implements the model layer by routing each request to one of three transports: OkHttpUtils for a
 * full URL, MyRetrofit for module and action calls, or the Retrofit service from HttpManager
 * observed with RxJava. Every path reports through the same CallBackListener with the caller's TAG
 * and a from value (the URL, module or action), so one listener can tell concurrent requests
 * apart. OkHttpUtils calls deliver the body as a String, while the Rx paths deliver the raw
 * ResponseBody.
 */
package com.dramemex.chunfeng.di.model;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.google.gson.Gson;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.httpconnect.retrofit.HttpManager;
import com.dramemex.chunfeng.httpconnect.retrofit.MyRetrofit;

import java.util.HashMap;

import okhttp3.ResponseBody;
import okhttp3.Request;

/**
 * M层实现：接口请求交给 MyRetrofit，完整地址的请求交给 OkHttpUtils
 */
public class ModelImp implements ModelInf {

    @Override
    public void getData(String TAG, String url, String from, HashMap<String, String> params, CallBackListener listener) {
        // from is passed separately from url, so a caller can label a request differently from its
        // address.
        OkHttpUtils.get().url(url).params(params).build().execute(new Callback(TAG, from, listener));
    }

    @Override
    public void getData(String TAG, String url, HashMap<String, String> params, CallBackListener listener) {
        // Labels the request with its own URL.
        getData(TAG, url, url, params, listener);
    }

    @Override
    public void getDataFromServiceGet(String TAG, String MODULE, String ACTION, HashMap<String, String> params, CallBackListener listener) {
        new MyRetrofit().getDataFromServiceGet(TAG, MODULE, ACTION, params, listener);
    }

    @Override
    public void getDataFromServiceGet(String TAG, String MODULE, HashMap<String, String> params, CallBackListener listener) {
        // Params are sent as a single JSON string; the call runs on a new thread and is observed
        // on the main thread.
        HttpManager.getRetrofitService().getDataFromServiceGet(MODULE, new Gson().toJson(params))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BodyObserver(TAG, MODULE, listener));
    }

    @Override
    public void getDataFromServicePost(String TAG, String ACTION, HashMap<String, String> params, CallBackListener listener) {
        // Params go to the service as a map rather than as JSON.
        HttpManager.getRetrofitService().getDataFromServicePost(ACTION, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BodyObserver(TAG, ACTION, listener));
    }

    @Override
    public void getDataFromServiceUrl(String TAG, String MODULE, String ACTION, HashMap<String, String> params, CallBackListener listener) {
        new MyRetrofit().getDataFromServiceUrl(TAG, MODULE, ACTION, params, listener);
    }

    @Override
    public void getDataFromServiceUrl(String TAG, String MODULE, HashMap<String, String> params, CallBackListener listener) {
        new MyRetrofit().getDataFromServiceUrl(TAG, MODULE, params, listener);
    }

    @Override
    public void postData(String TAG, String url, HashMap<String, String> params, CallBackListener listener) {
        // Labeled with the URL; this overload has no separate from value.
        OkHttpUtils.post().url(url).params(params).build().execute(new Callback(TAG, url, listener));
    }

    /**
     * OkHttpUtils 回调转给 listener，结果为字符串
     */
    private static class Callback extends StringCallback {
        private final String tag, from;
        private final CallBackListener listener;

        Callback(String tag, String from, CallBackListener listener) {
            this.tag = tag;
            this.from = from;
            this.listener = listener;
        }

        @Override
        public void onBefore(Request request) {
            // Called synchronously from RequestCall.execute on the caller's thread, before the
            // request is queued.
            listener.httpOnBefore(tag, from);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e) {
            // Delivered on the main thread by OkHttpUtils.sendFail, which also covers non-2xx
            // responses.
            listener.httpOnErrore(tag, from, e);
        }

        @Override
        public void onResponse(String response) {
            // The whole body as a string, already posted to the main thread.
            listener.httpOnResponse(tag, from, response);
        }
    }

    /**
     * 原始响应（ad）转给 listener
     */
    private static class BodyObserver implements Observer<ResponseBody> {
        private final String tag, from;
        private final CallBackListener listener;

        BodyObserver(String tag, String from, CallBackListener listener) {
            this.tag = tag;
            this.from = from;
            this.listener = listener;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Subscribing counts as the start of the request.
            listener.httpOnBefore(tag, from);
        }

        @Override
        public void onNext(ResponseBody body) {
            // Passes the ResponseBody itself; nothing here reads or closes it, so the listener
            // owns it.
            listener.httpOnResponse(tag, from, body);
        }

        @Override
        public void onError(Throwable e) {
            // Any Rx error is wrapped as MyException with the throwable's toString as its message,
            // so the original cause and stack are not passed on.
            listener.httpOnErrore(tag, from, new Utils.MyException(e.toString()));
        }

        /**
         * Nothing to report, since onNext has already delivered the result.
         */
        @Override
        public void onComplete() {
        }
    }
}
