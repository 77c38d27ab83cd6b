/*
 * Base for string HTTP callbacks: subclasses must implement onResponse, while onBefore, onAfter
 * and onError do nothing unless a subclass overrides them.
 */
package com.dramemex.chunfeng.httpconnect.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 字符串回调：onBefore、onError、onResponse、onAfter 都在主线程回调。
 */
public abstract class StringCallback {

    /**
     * 请求开始前
     */
    public void onBefore(Request request) {
    }

    /**
     * 请求结束后（成功或失败）
     */
    public void onAfter() {
    }

    /**
     * 网络失败或服务端返回非 2xx
     */
    public void onError(Call call, Exception e) {
    }

    public abstract void onResponse(String response);
}
