package com.dramemex.chunfeng.httpconnect.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 字符串回调：onBefore、onError、onResponse、onAfter 都在主线程回调。
 * onBefore / onError 各有两种参数类型的写法，两种都会被调用，调用方重写哪一种都可以。
 */
public abstract class StringCallback {

    /**
     * 请求开始前
     */
    public void onBefore(Request request) {
    }

    public void onBefore(b.aa request) {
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

    public void onError(b.e call, Exception e) {
    }

    public abstract void onResponse(String response);
}
