/*
 * Callback interface through which the connection reports received frames and status changes; the
 * byte constants are the codes passed to onServiceStatusConnectChanged.
 */
package com.dramemex.chunfeng.socket.netty.manager;

public interface NettyListener {

     byte STATUS_CONNECT_ERROR = 0;

     byte STATUS_CONNECT_SUCCESS = 1;

     byte STATUS_CONNECT_CLOSED = 2;

     byte STATUS_CONNECT_RECONNECT = 3;

    /**
     * 服务端返回给客户端的消息
     * @param message
     */
    void onMessageResponse(byte[] message);

    /**
     * 服务连接状态回调
     * @param statusCode
     */
    void onServiceStatusConnectChanged(int statusCode);

}
