package com.dramemex.chunfeng.socket.netty.codec;

import a.a.b.j;
import a.a.c.m;
import a.a.d.a.p;

import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.netty_util.ProtocolUtil;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Set;

/**
 * @Description netty 编码器
 */

public class MessageEncoder extends p<Request> {
    @Override
    protected void encode(m ctx, Request request, j out) throws Exception {
        out.b(encodeResponse(request));
    }

    public byte[] encodeResponse(Request resp) {
        byte[] rets = null;
        try {
            Set<Map.Entry<String,String>> s = resp.toMap().entrySet();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            for (Map.Entry<String,String> item:s) {
                String key = item.getKey();
                String value = item.getValue();
                bos.write(ProtocolUtil.stringToByteArray(key,"utf-8"));
                bos.write(ProtocolUtil.stringToByteArray(value,"utf-8"));
            }

            byte[] bodyBuf = bos.toByteArray();
            bos.close();
            bos = new ByteArrayOutputStream();
            bos.write(ProtocolUtil.intToByteArray(bodyBuf.length));
            bos.write(bodyBuf);
            rets = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
            return null;
        }
        return rets;
    }
}
