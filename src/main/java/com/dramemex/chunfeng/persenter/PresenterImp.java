/*
 * Presenter that passes every request from the view straight to a model it creates itself, handing
 * over one shared listener. The listener forwards the model's before, response and error callbacks
 * to the view unchanged, with the tag and source string the model passes back, so the view tells
 * requests apart by those values. No state is kept between calls besides the view and the model.
 */
package com.dramemex.chunfeng.persenter;

import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.di.model.ModelImp;
import com.dramemex.chunfeng.di.model.ModelInf;

import java.util.HashMap;
import java.util.Map;

/**
 * P层实现：请求交给 M 层，结果原样回调给 V 层（httpOnBefore / httpOnResponse / httpOnErrore）
 */
public class PresenterImp implements Contract.PresenterInf {

    /**
     * Set once in the constructor; the listener reads it only when a callback fires, so it is
     * ready before any request can run.
     */
    private final Contract.ViewInf view;
    /**
     * Each presenter builds its own model; nothing here shares it with other presenters.
     */
    private final ModelInf model = new ModelImp();

    public PresenterImp(Contract.ViewInf view) {
        this.view = view;
    }

    /**
     * 把 M 层回调转给 V 层
     */
    private final ModelInf.CallBackListener listener = new ModelInf.CallBackListener<Object>() {
        @Override
        public void httpOnBefore(String TAG, String from) {
            view.httpOnBefore(TAG, from);
        }

        @Override
        public void httpOnResponse(String TAG, String from, Object o) {
            view.httpOnResponse(TAG, from, o);
        }

        @Override
        public void httpOnErrore(String TAG, String from, Exception e) {
            view.httpOnErrore(TAG, from, e);
        }
    };

    @Override
    public void start() {
    }

    @Override
    public void getData(String TAG, String URL, String from, HashMap<String, String> params) {
        model.getData(TAG, URL, from, params, listener);
    }

    @Override
    public void getData(String TAG, String URL, HashMap<String, String> params) {
        model.getData(TAG, URL, params, listener);
    }

    @Override
    public void getDataFromServiceGet(String TAG, String MODULE, String ACTION, HashMap<String, String> params) {
        model.getDataFromServiceGet(TAG, MODULE, ACTION, params, listener);
    }

    @Override
    public void getDataFromServiceGet(String TAG, String MODULE, HashMap<String, String> params) {
        model.getDataFromServiceGet(TAG, MODULE, params, listener);
    }

    @Override
    public void getDataFromServicePost(String TAG, String ACTION, HashMap<String, String> params) {
        model.getDataFromServicePost(TAG, ACTION, params, listener);
    }

    @Override
    public void getDataFromServiceUrl(String TAG, String MODULE, String ACTION, HashMap<String, String> params) {
        model.getDataFromServiceUrl(TAG, MODULE, ACTION, params, listener);
    }

    @Override
    public void getDataFromServiceUrl(String TAG, String MODULE, Map<String, String> params) {
        // The model takes a HashMap, so any other Map is copied into a new one; a null map makes
        // the HashMap constructor throw.
        model.getDataFromServiceUrl(TAG, MODULE, new HashMap<>(params), listener);
    }

    @Override
    public void postData(String TAG, String url, HashMap<String, String> params) {
        model.postData(TAG, url, params, listener);
    }
}
