/*
 * Base for the welcome-service replies; it exposes the shared status flag and message through
 * getters only.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 迎新接口返回基类：xeach 为 true 表示成功，message 为提示信息
 */
public class WelcomeBaseBean {

    private boolean xeach;
    private String message;

    public boolean isXeach() {
        return xeach;
    }

    public String getMessage() {
        return message;
    }
}
