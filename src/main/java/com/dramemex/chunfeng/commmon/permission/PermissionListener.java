/*
 * Permission callback base: subclasses must implement onPassed, while onDenied returns false
 * unless overridden.
 */
package com.dramemex.chunfeng.commmon.permission;

public abstract class PermissionListener {
    /**
     * 授权成功
     */
    public abstract void onPassed();

    /**
     * 拒绝授权时回调，默认返回false
     */
    public boolean onDenied(boolean doNotNeverAskAgain) {
        return false;
    }
}
