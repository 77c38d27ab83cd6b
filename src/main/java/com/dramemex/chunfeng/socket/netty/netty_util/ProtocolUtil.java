/*
 * Converts values to protocol bytes. An int becomes four big-endian bytes, and a string becomes
 * its encoded bytes prefixed by their length in that same four-byte form; for example, 258 gives
 * 00 00 01 02.
 */
package com.dramemex.chunfeng.socket.netty.netty_util;

import java.io.UnsupportedEncodingException;

/**
 * 协议字节转换：int 为 4 字节大端，字符串为 4 字节长度加内容
 */
public class ProtocolUtil {

    public static byte[] intToByteArray(int a) {
        return new byte[]{(byte) (a >>> 24), (byte) (a >>> 16), (byte) (a >>> 8), (byte) a};
    }

    public static byte[] stringToByteArray(String str, String charsetName) throws UnsupportedEncodingException {
        byte[] bytes = str.getBytes(charsetName);
        byte[] rets = new byte[4 + bytes.length];
        System.arraycopy(intToByteArray(bytes.length), 0, rets, 0, 4);
        System.arraycopy(bytes, 0, rets, 4, bytes.length);
        return rets;
    }
}
