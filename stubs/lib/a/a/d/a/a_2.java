package a.a.d.a;

import a.a.b.j;
import a.a.c.m;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/** Netty's ByteToMessageDecoder under its obfuscated name: a real decoder handing decode on. */
public abstract class a_2 extends ByteToMessageDecoder {
    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
        decode(new m(ctx), new j(in), out);
    }

    protected abstract void decode(m ctx, j in, List<Object> out) throws Exception;
}
