/*
 * Last inbound handler of each connection: it hands decoded byte[] frames to the NettyListener and
 * turns channel and idle events into state changes on the NettyClient singleton. Activation marks
 * the client connected. When the channel goes inactive or no data arrives for 30 s, and the
 * client's channel is no longer active, it clears the flag and asks NettyClient.reconnect() for a
 * retry. After 30 s without writes it writes a heartbeat request.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import com.dramemex.chunfeng.commmon.utils.LogUtils;

import java.util.HashMap;

public class NettyClientHandler extends SimpleChannelInboundHandler<byte[]> {
    private static final String TAG = "NettyClientHandler_TAG";


    private NettyListener listener;
    public NettyClientHandler(NettyListener listener){
        this.listener = listener;
    }
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Sets only the flag; NettyClient.channel is set separately by the connect future.
        NettyClient.getInstance().setConnectStatus(true);
        listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_SUCCESS);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Checks the client's current channel rather than ctx, so nothing happens while that
        // channel is still active.
        if(!NettyClient.getInstance().isConnect()){
            NettyClient.getInstance().setConnectStatus(false);
            listener.onServiceStatusConnectChanged(NettyListener.STATUS_CONNECT_CLOSED);
            NettyClient.getInstance().reconnect();
            LogUtils.d("channelInactive() 响应超时进行网络重连");
        }
    }
    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
        LogUtils.d("channelReadComplete");
    }
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, byte[] msg) throws Exception {
        // The listener is called on the Netty event loop thread, not on the main thread.
        LogUtils.e(TAG,"thread == "+Thread.currentThread().getName());
        listener.onMessageResponse(msg);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            if (event.state() == IdleState.WRITER_IDLE) {
                try {
                    // Only the JSON text of an empty map is written; this code never calls the
                    // request's callback, and the request is not registered with RequestManager.
                    Request request = new Request("heartbeat", new HashMap<String, Object>(), new ResponseListener() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.i("心跳包发送成功",result);
                        }

                        @Override
                        public void onFail(int errcode) {
                            LogUtils.d("心跳包发送失败","errcode = "+errcode);
                        }
                    });
                    ctx.channel().writeAndFlush(request.getReqInfoStr());
                } catch (Exception e) {
                    LogUtils.e("心跳包发送失败",e);
                }

            } else if (event.state() == IdleState.READER_IDLE) {
                // Fires after 30 s with no inbound data; a retry is asked for only when the
                // client's channel is not active.
                if(!NettyClient.getInstance().isConnect()){
                    LogUtils.d("userEventTriggered() 响应超时进行网络重连");
                    NettyClient.getInstance().setConnectStatus(false);
                    NettyClient.getInstance().reconnect();
                }
            }

        }
    }
}
