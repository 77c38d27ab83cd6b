/*
 * Serializes a Request into one length-prefixed frame for the outbound Netty pipeline: each key
 * and value of its map is converted with UTF-8 and appended, then the body's byte length is
 * written ahead of the body.
 */
package com.dramemex.chunfeng.socket.netty.codec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import com.dramemex.chunfeng.socket.netty.manager.Request;
import com.dramemex.chunfeng.socket.netty.netty_util.ProtocolUtil;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Set;

/**
 * @Description netty 编码器
 */

public class MessageEncoder extends MessageToByteEncoder<Request> {
    @Override
    protected void encode(ChannelHandlerContext ctx, Request request, ByteBuf out) throws Exception {
        out.writeBytes(encodeResponse(request));
    }

    /**
     * Builds the body first because the prefix needs its final length; any exception yields null
     * instead of a frame.
     */
    public byte[] encodeResponse(Request resp) {
        byte[] rets = null;
        try {
            Set<Map.Entry<String,String>> s = resp.toMap().entrySet();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Entries are written in the map's iteration order, key before value.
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
