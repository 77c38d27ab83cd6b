package com.dramemex.chunfeng;

import android.app.Application;

import com.dramemex.chunfeng.httpconnect.retrofit.ApiService;
import com.dramemex.chunfeng.httpconnect.retrofit.HttpManager;
import com.dramemex.chunfeng.socket.db.DBMnager;

/**
 * 应用入口：初始化本地数据库等全局组件
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //本地数据库
        DBMnager.init(this);
        //网络请求
        HttpManager.init(ApiService.class, this);
    }
}
