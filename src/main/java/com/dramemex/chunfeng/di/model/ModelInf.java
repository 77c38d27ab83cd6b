/*
 * Declares the data-layer request methods, mirroring PresenterInf in Contract but with a trailing
 * CallBackListener on each. Results come back through that listener's before, response and error
 * callbacks, each carrying the request's TAG and a from string, which a presenter can relay to its
 * view's identically named methods.
 */
package com.dramemex.chunfeng.di.model;

import java.util.HashMap;

/**
 * M层接口
 */
public interface ModelInf {

    /**
     * 获取数据
     */
    void getData(final String TAG, String url, String from, HashMap<String, String> params, CallBackListener listener);
    void getData(final String TAG, String url, HashMap<String, String> params, CallBackListener listener);

    /**
     * 获取数据
     */
    void getDataFromServiceGet(final String TAG, final String MODULE, String ACTION, HashMap<String, String> params, CallBackListener listener);
    void getDataFromServiceGet(final String TAG, final String MODULE, HashMap<String, String> params, CallBackListener listener);

    /**
     * 发送POST请求，用于自编码URL解析
     * @param TAG
     * @param ACTION
     * @param params
     * @param listener
     */
    void getDataFromServicePost(final String TAG, final String ACTION, HashMap<String, String> params, CallBackListener listener);

    /**
     * 发送URL请求，用于正常解析
     * @param TAG
     * @param MODULE
     * @param ACTION
     * @param params
     * @param listener
     */
    void getDataFromServiceUrl(final String TAG, final String MODULE, String ACTION, HashMap<String, String> params, CallBackListener listener);
    /**
     * Here params must be a HashMap, while the matching PresenterInf overload accepts any Map.
     */
    void getDataFromServiceUrl(final String TAG, final String MODULE, HashMap<String, String> params, CallBackListener listener);

    /**
     * 添加图片
     */
    void postData(String TAG, String url, HashMap<String, String> params, CallBackListener listener);

    /**
     * 回调接口
     */
    interface CallBackListener <T> {

        void httpOnBefore(String TAG, String from);

        /**
         * Every method above takes the raw CallBackListener type, so T is not checked at those
         * call sites.
         */
        void httpOnResponse(String TAG, String from, T t);

        void httpOnErrore(String TAG, String from, Exception e);

    }
}
