/*
 * Byte helpers for the message path: joining two arrays, reading a four-byte big-endian int, and
 * Snappy-compressing text that has been encoded with the default charset.
 */
package com.dramemex.chunfeng.socket.receivemsg;

import org.iq80.snappy.Snappy;

/**
 * 字节工具：拼接、大端 int 转换、snappy 压缩
 */
public class ByteUtil {

    //拼接两个字节数组，为 null 的当作空数组
    public static byte[] addBytes(byte[] data1, byte[] data2) {
        if (data1 == null) {
            data1 = new byte[0];
        }
        if (data2 == null) {
            data2 = new byte[0];
        }
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    //4 字节大端转 int
    public static int byteArrayToInt(byte[] b) {
        // Reads only the first four bytes and is the inverse of ProtocolUtil.intToByteArray;
        // masking each byte with 255 stops sign extension, so FF FF FF FE gives -2.
        return (b[0] & 255) << 24 | (b[1] & 255) << 16 | (b[2] & 255) << 8 | b[3] & 255;
    }

    //消息内容 snappy 压缩
    public static byte[] compressHtml(String str) {
        return Snappy.compress(str.getBytes());
    }
}
