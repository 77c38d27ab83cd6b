package com.dramemex.chunfeng.di.model;

import a.b.b.b_2;
import a.b.s;

import com.google.gson.Gson;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.dramemex.chunfeng.httpconnect.retrofit.HttpManager;
import com.dramemex.chunfeng.httpconnect.retrofit.MyRetrofit;

import java.util.HashMap;

import b.ad;
import okhttp3.Request;

/**
 * M层实现：接口请求交给 MyRetrofit，完整地址的请求交给 OkHttpUtils
 */
public class ModelImp implements ModelInf {

    @Override
    public void getData(String TAG, String url, String from, HashMap<String, String> params, CallBackListener listener) {
        OkHttpUtils.get().url(url).params(params).build().execute(new Callback(TAG, from, listener));
    }

    @Override
    public void getData(String TAG, String url, HashMap<String, String> params, CallBackListener listener) {
        getData(TAG, url, url, params, listener);
    }

    @Override
    public void getDataFromServiceGet(String TAG, String MODULE, String ACTION, HashMap<String, String> params, CallBackListener listener) {
        new MyRetrofit().getDataFromServiceGet(TAG, MODULE, ACTION, params, listener);
    }

    @Override
    public void getDataFromServiceGet(String TAG, String MODULE, HashMap<String, String> params, CallBackListener listener) {
        HttpManager.getRetrofitService().getDataFromServiceGet(MODULE, new Gson().toJson(params))
                .subscribeOn(a.b.i.a_2.d())
                .observeOn(a.b.a.b.a_2.a())
                .subscribe(new BodyObserver(TAG, MODULE, listener));
    }

    @Override
    public void getDataFromServicePost(String TAG, String ACTION, HashMap<String, String> params, CallBackListener listener) {
        HttpManager.getRetrofitService().getDataFromServicePost(ACTION, params)
                .subscribeOn(a.b.i.a_2.d())
                .observeOn(a.b.a.b.a_2.a())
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
            listener.httpOnBefore(tag, from);
        }

        @Override
        public void onError(okhttp3.Call call, Exception e) {
            listener.httpOnErrore(tag, from, e);
        }

        @Override
        public void onResponse(String response) {
            listener.httpOnResponse(tag, from, response);
        }
    }

    /**
     * 原始响应（ad）转给 listener
     */
    private static class BodyObserver implements s<ad> {
        private final String tag, from;
        private final CallBackListener listener;

        BodyObserver(String tag, String from, CallBackListener listener) {
            this.tag = tag;
            this.from = from;
            this.listener = listener;
        }

        @Override
        public void onSubscribe(b_2 d) {
            listener.httpOnBefore(tag, from);
        }

        @Override
        public void onNext(ad body) {
            listener.httpOnResponse(tag, from, body);
        }

        @Override
        public void onError(Throwable e) {
            listener.httpOnErrore(tag, from, new Utils.MyException(e.toString()));
        }

        @Override
        public void onComplete() {
        }
    }
}
