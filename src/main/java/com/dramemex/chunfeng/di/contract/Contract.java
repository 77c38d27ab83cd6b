/*
 * Pairs the presenter and view contracts of the request layer. PresenterInf offers GET, POST, URL
 * and file-post request methods, each keyed by a TAG string. ViewInf receives the matching before,
 * response and error callbacks, each carrying that TAG and a from string. Because ViewInf binds
 * its presenter type to PresenterInf, a view's setPresenter accepts any PresenterInf
 * implementation.
 */
package com.dramemex.chunfeng.di.contract;

import com.dramemex.chunfeng.di.BasePresenterInf;
import com.dramemex.chunfeng.di.BaseViewInf;

import java.util.HashMap;
import java.util.Map;

/**
 * P层与V层接口
 */
public interface Contract {
    interface PresenterInf extends BasePresenterInf {
        /**
         * 发送get请求，用于正常URL解析
         * @param TAG
         * @param URL
         * @param from
         */
        void getData(final String TAG, final String URL, String from, HashMap<String, String> params);
        /**
         * Same as the four-argument form, but without a from value.
         */
        void getData(final String TAG, final String URL, HashMap<String, String> params);

        /**
         * 发送GET请求，用于自编码URL解析
         * @param TAG
         * @param MODULE
         * @param ACTION
         * @param params
         */
        void getDataFromServiceGet(final String TAG, final String MODULE, String ACTION, HashMap<String, String> params);
        void getDataFromServiceGet(final String TAG, final String MODULE, HashMap<String, String> params);

        /**
         * 发送POST请求，用于自编码URL解析
         * @param TAG
         * @param ACTION
         * @param params
         */
        void getDataFromServicePost(final String TAG, final String ACTION, HashMap<String, String> params);

        /**
         * 发送URL请求，用于正常解析
         * @param TAG
         * @param MODULE
         * @param ACTION
         * @param params
         */
        void getDataFromServiceUrl(final String TAG, final String MODULE, String ACTION, HashMap<String, String> params);
        /**
         * Unlike the four-argument form, this overload takes any Map rather than only a HashMap,
         * and it has no ACTION.
         */
        void getDataFromServiceUrl(final String TAG, final String MODULE, Map<String, String> params);



        /**
         * 提交文件（图片等）post请求
         */
        void postData(final String TAG, final String url, final HashMap<String, String> params);
    }
    interface ViewInf<T> extends BaseViewInf<PresenterInf> {

        void httpOnBefore(String TAG, String from);
        /**
         * The response arrives as Object, so the view must cast it to the expected type.
         */
        void httpOnResponse(String TAG, String from, Object object);
        void httpOnErrore(String TAG, String from, Exception e);

    }
}
