/*
 * Static entry points for runtime permission requests. Each overload builds an APermission request
 * from the activity, the permission array and the callback, optionally adds custom tip text, and
 * then calls request. hasMustPermission asks PermissionUtil whether Permissions.PERMISSIONS_FIRST
 * is already granted.
 */
package com.dramemex.chunfeng.commmon.permission;

import android.app.Activity;

public class PermissionHelper {

    /**
     * 申请权限，使用默认的提示文本
     */
    public static void requestPermissions(Activity mActivity, String[] permission, PermissionListener callback) {
        APermission.builder(mActivity)
                .setPermissions(permission)
                .callBack(callback)
                .request();
    }

    /**
     * 申请权限，使用自定义的提示文本
     */
    public static void requestPermissions(Activity mActivity, String[] permission, String tipContent, PermissionListener callback) {
        APermission.builder(mActivity)
                .setPermissions(permission)
                .setTipContent(tipContent)
                .callBack(callback)
                .request();
    }

    public static boolean hasMustPermission(Activity mActivity) {
        return PermissionUtil.hasSelfPermissions(mActivity, Permissions.PERMISSIONS_FIRST);
    }
}
