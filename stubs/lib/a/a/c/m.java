package a.a.c;

import io.netty.channel.ChannelHandlerContext;

/** Netty's ChannelHandlerContext under its obfuscated name: holds the real context. */
public class m {
    public final ChannelHandlerContext ctx;

    public m(ChannelHandlerContext ctx) {
        this.ctx = ctx;
    }
}
