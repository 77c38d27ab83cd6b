/*
 * Mutable holder for the action and state strings of one page click event, filled through its
 * setters.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 迎新页面 js://webview?{action,state} 传来的点击事件
 */
public class WelcomeHomeActionBean {
    private String action;
    private String state;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
