/*
 * Walks a received packet at fixed offsets: a length-prefixed body and point name, a flag, then a
 * length-prefixed message, which is Snappy-decompressed when the flag is 1. Any failure yields the
 * same failure text instead of an exception.
 */
package com.dramemex.chunfeng.socket.receivemsg;

import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.jiechic.library.android.snappy.Snappy;

/**
 * Socket消息解包
 */

public class JieUntil {
    public static String jie(byte[] buff) {
        try {
            byte[] b_len;
            int len;
            byte[] b_body;
            String body;
            byte[] b_pointname;
            int pointlen;
            byte[] b_pointname2;
            String pointName;
            byte[] b_islog;
            int islog;
            int offset;
            byte[] b_msgBytes_len;
            int msgbytes_len;
            byte[] b_msgBytes;
            String msgbytes;
            String shexiangtou;
            b_len = new byte[4];
            // Bytes 8 to 11 hold the body length; the first 8 bytes are skipped.
            System.arraycopy(buff, 8, b_len, 0, 4);
            len = ByteUtil.byteArrayToInt(b_len);
            // Lengths above ten million bytes are rejected before allocating, returning the same
            // text as the catch block.
            if (len > 10000000) {
                LogUtils.e("内存不足,解密失败!");
                return new String("解密失败!!!");
            }

            b_body = new byte[len];
            System.arraycopy(buff, 12, b_body, 0, len);
            body = new String(b_body);
            pointlen = 12 + len;
            b_pointname = new byte[4];
            System.arraycopy(buff, pointlen, b_pointname, 0, 4);
            // Reuses pointlen: it first held the offset 12 + len and now holds the point-name
            // length read there.
            pointlen = ByteUtil.byteArrayToInt(b_pointname);
            b_pointname2 = new byte[pointlen];
            System.arraycopy(buff, 16 + len, b_pointname2, 0, pointlen);
            pointName = new String(b_pointname2);
            // skip the 4 bytes that follow the point name
            offset = 16 + len + pointlen + 4;
            b_islog = new byte[4];
            System.arraycopy(buff, offset, b_islog, 0, 4);
            islog = ByteUtil.byteArrayToInt(b_islog);
            // Example: with len 5 and pointlen 3, the flag sits at 28, the message length at 32
            // and the message at 36.
            offset += 4;
            b_msgBytes_len = new byte[4];
            System.arraycopy(buff, offset, b_msgBytes_len, 0, 4);
            msgbytes_len = ByteUtil.byteArrayToInt(b_msgBytes_len);
            offset += 4;
            b_msgBytes = new byte[msgbytes_len];
            System.arraycopy(buff, offset, b_msgBytes, 0, msgbytes_len);
            if (islog == 1) {
                shexiangtou = new String(Snappy.uncompress(b_msgBytes));
            } else {
                msgbytes = new String(b_msgBytes);
                shexiangtou = msgbytes;
            }

            return shexiangtou;
        } catch (Exception ex) {
            return new String("解密失败!!!");
        }
    }
}
