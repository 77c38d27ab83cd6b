package com.dramemex.chunfeng.httpconnect.retrofit;

import a.b.b.b_2;
import a.b.s;

import android.content.Context;

import com.dramemex.chunfeng.commmon.utils.LogUtils;

public abstract class BaseObserver<T> implements s<T> {
    private static final String TAG = "BaseObserver";

    private Context mContext;

    protected BaseObserver(Context context) {
        mContext = context.getApplicationContext();
    }
    public BaseObserver(){

    }
    @Override
    public void onSubscribe(b_2 d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
        LogUtils.d(TAG, "onComplete");
    }
}
