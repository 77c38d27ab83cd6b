package com.dramemex.chunfeng.commmon.permission;

/**
 * Called when the user taps retry after a permission denial.
 */
public interface PermissionRetryCallBack {
    /**
     * 点击The retry button
     */
    void onClick();
}
