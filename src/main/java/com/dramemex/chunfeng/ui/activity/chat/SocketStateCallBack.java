package com.dramemex.chunfeng.ui.activity.chat;

/**
 * socket 操作回调
 */
public interface SocketStateCallBack {
    /**
     * Reports that the socket operation worked; Fail reports that it did not.
     */
    void Success();

    void Fail();
}
