package a.a.d.a;

import a.a.b.j;
import a.a.c.m;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/** Netty's MessageToByteEncoder under its obfuscated name: a real encoder handing encode on. */
public abstract class p<I> extends MessageToByteEncoder<I> {
    @Override
    protected void encode(ChannelHandlerContext ctx, I msg, ByteBuf out) throws Exception {
        encode(new m(ctx), msg, new j(out));
    }

    protected abstract void encode(m ctx, I msg, j out) throws Exception;
}
