/*
 * Reports whether the active network is connected, using the connectivity service from the given
 * context.
 */
package com.dramemex.chunfeng.commmon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetWorkTool {

    /**
     * 是否有可用网络
     */
    public static boolean isNetWorkEnable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline rather than throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which also means offline.
        return info != null && info.isConnected();
    }
}
