/*
 * Mutable holder for the uid returned by a QQ sign-in.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * QQ 授权登录返回的用户资料
 */
public class QQLoginResult {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
