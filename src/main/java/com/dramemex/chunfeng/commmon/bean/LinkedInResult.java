/*
 * Holds one uid string with a getter and a setter.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 领英授权登录返回的用户资料
 */
public class LinkedInResult {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
