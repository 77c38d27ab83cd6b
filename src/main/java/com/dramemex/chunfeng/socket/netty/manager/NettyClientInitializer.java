/*
 * Builds the pipeline for each new socket channel: a logging handler when NetworkConfig.DEV is
 * set, then idle detection, length-prefixed framing, MessageEncryptDecoder and finally
 * NettyClientHandler with the listener. The constructor rejects a null listener, so
 * NettyClient.connect() needs setListener() first.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.timeout.IdleStateHandler;

import com.dramemex.chunfeng.socket.netty.codec.MessageEncryptDecoder;
import com.dramemex.chunfeng.socket.netty.constant.NetworkConfig;

public class NettyClientInitializer extends ChannelInitializer<SocketChannel> {
    private  NettyListener listener;
    public NettyClientInitializer(NettyListener listener){
        if (listener == null) {
            throw new IllegalArgumentException("listener == null ");
        }
        this.listener = listener;
    }
    @Override
    protected void initChannel(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        if (NetworkConfig.DEV) {
            //添加日志 handler
            pipeline.addLast(new ChannelHandler[]{new LoggingHandler(LogLevel.INFO) });
        }
        //空闲检测 加入心跳机制发包和收包处理器
        pipeline.addLast( "IdleStateHandler", new IdleStateHandler(30, 30, 0));
        //数据包长度解析处理
        pipeline.addLast(new ChannelHandler[]{new LengthFieldBasedFrameDecoder(2097152, 0, 4, 0, 0)});
        //消息解码
        pipeline.addLast(new ChannelHandler[]{new MessageEncryptDecoder()});

        // SimpleChannelInboundHandler<byte[]> handles only byte[] messages; anything else is
        // passed further down the pipeline.
        pipeline.addLast(new ChannelHandler[]{new NettyClientHandler(listener)});

    }
}
