/*
 * A separate response base, unrelated to BaseBean, in which success is a boolean flag rather than
 * a status string.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 运动接口返回基类：xeach 为 true 表示成功，message 为提示信息
 */
public class BaseChatBean {

    private boolean xeach;
    private String message;
    private String action;

    public boolean isXeach() {
        return xeach;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return action;
    }
}
