/*
 * Reassembles length-prefixed frames from inbound bytes, keeping state across calls: the first
 * chunk's 4-byte header gives the body length, and short chunks are buffered until header plus
 * body is reached. Emitted frames are raw byte arrays that still include the header.
 */
package com.dramemex.chunfeng.socket.netty.codec;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import com.dramemex.chunfeng.socket.receivemsg.ByteUtil;

import java.util.List;

/**
 * @Description netty 解码 长度解码器
 */

public class MessageEncryptDecoder extends ByteToMessageDecoder {
    /**
     * True while a frame is partly received; msgLen then holds its body length.
     */
    boolean isHalf;
    int msgLen;
    private byte[] received = new byte[]{};


    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in,
                          List<Object> out) throws Exception {
        if(in.readableBytes() < 4){//有四个字节的包头
            return ;
        }else{
            int readableBytes = in.readableBytes();
            if(isHalf){//下个包
                byte[] data = new byte[readableBytes];
                //获取二进制数据;

                in.readBytes(data);
                //将半包和半包进行拼接
                this.received = ByteUtil.addBytes(received,data);
                //判断包长度是否足够组成一个完整的包
                long expectedLen = (long) msgLen + 4;
                // For example msgLen 10 needs 14 bytes; with 9 buffered it keeps waiting.
                if(received.length < expectedLen){
                    return ;
                }
                isHalf = false;
                // Output holds the whole buffer, header included.
                if(received.length == expectedLen){
                    out.add(this.received);
                }
                received = new byte[]{};
            }else{//找到包头
                byte[] data = new byte[readableBytes];
                //即使内容不完成也可以获取二进制数据
                in.readBytes(data);//设置readIndex的位置+=下标
                //读取包头中的消息长度
                byte[] header = new byte[4];
                System.arraycopy(data, 0, header, 0, 4);
                msgLen = ByteUtil.byteArrayToInt(header);
                if(msgLen < 0){
                    return ;
                }

                System.out.println("content ========="+msgLen);
                System.out.println("byteBuf.readableBytes ========="+readableBytes);
                // Example: msgLen 10 with 10 readable bytes leaves 6 body bytes, so the chunk is
                // stored and later chunks are appended.
                if(readableBytes-4<msgLen){//消息未接收完整
                    isHalf = true;
                    this.received = ByteUtil.addBytes(received,data);
                    System.out.println("======bytes===="+data.toString());
                    return ;
                }
                // A zero length frame is consumed without emitting anything.
                if(msgLen>0){
                    out.add(data);
                    isHalf = false;
                }
            }
        }
    }
}
