/*
 * Static, process-wide holder for the message key string; it is null until assigned.
 */
package com.dramemex.chunfeng.socket.netty.netty_util;

/**
 * 消息解密密钥（serviceInfo 下发的 privateKey，连接时从本地读取）
 */
public class KeyManager {
    public static String aesKey;
}
