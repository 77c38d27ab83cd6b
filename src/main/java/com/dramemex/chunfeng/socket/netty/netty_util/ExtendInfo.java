/*
 * Carries a request's extra information; here that is only the message encryption type, which is
 * set through a setter.
 */
package com.dramemex.chunfeng.socket.netty.netty_util;

/**
 * 请求的扩展信息
 */
public class ExtendInfo {
    //消息加密方式
    private int msgEncryptType;

    public void setMsgEncryptType(int msgEncryptType) {
        this.msgEncryptType = msgEncryptType;
    }
}
