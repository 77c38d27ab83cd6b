/*
 * Callback contract that delivers one message as a String.
 */
package com.dramemex.chunfeng.socket.netty.manager;

/**
 * 消息回调Listener
 */
public interface GameMessageListener {
    void callback(String obj);
}
