package com.dramemex.chunfeng.socket.netty.constant;

/**
 * netty 网络配置
 */
public class NetworkConfig {
    //开发模式：管道中加入日志 handler
    public static boolean DEV = false;
}
