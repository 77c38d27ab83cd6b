package a.a.c;

import io.netty.channel.ChannelFuture;

/** Netty's ChannelFuture under its obfuscated name: hands on to the real future it wraps. */
public class i {
    public final ChannelFuture future;

    public i(ChannelFuture future) {
        this.future = future;
    }

    /** isSuccess */
    public boolean l() {
        return future.isSuccess();
    }
}
