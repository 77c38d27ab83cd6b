/*
 * Callback interface whose single method receives a message string.
 */
package com.dramemex.chunfeng.socket.netty.manager;

public interface NotifyMessageListener {
    public void callback(String msg);
}
