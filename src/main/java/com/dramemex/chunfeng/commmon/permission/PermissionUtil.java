/*
 * Static helpers over the support-library permission APIs: one checks current grants, one checks a
 * result array, and one checks whether any permission may still show a rationale.
 */
package com.dramemex.chunfeng.commmon.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限检查工具
 */
public class PermissionUtil {

    /**
     * 所有权限都已授予时返回 true
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Returns false at the first missing grant; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 授权结果是否全部通过
     */
    public static boolean verifyPermissions(int... grantResults) {
        // An empty result array, as when the request is interrupted, counts as denied.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 被拒绝的权限中是否有可以再次说明的（没有勾选"不再询问"）
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        // Returns true at the first permission that may show a rationale; false means none can,
        // which is also the case for permissions already granted.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
