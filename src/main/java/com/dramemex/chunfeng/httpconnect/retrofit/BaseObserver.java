/*
 * Gives RxJava Observer callbacks that do nothing by default, so subclasses override only the
 * events they need; completion is only logged.
 */
package com.dramemex.chunfeng.httpconnect.retrofit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.content.Context;

import com.dramemex.chunfeng.commmon.utils.LogUtils;

public abstract class BaseObserver<T> implements Observer<T> {
    private static final String TAG = "BaseObserver";

    private Context mContext;

    protected BaseObserver(Context context) {
        // Keeps the application context rather than the caller's. The no-argument constructor
        // leaves this field null.
        mContext = context.getApplicationContext();
    }
    public BaseObserver(){

    }
    @Override
    public void onSubscribe(Disposable d) {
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
