package a.a.c;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

/**
 * Netty's ChannelFutureListener under its obfuscated name: a real ChannelFutureListener whose
 * operationComplete hands the future on, wrapped as {@link i}.
 */
public interface j extends ChannelFutureListener {
    void operationComplete(i future) throws Exception;

    @Override
    default void operationComplete(ChannelFuture future) throws Exception {
        operationComplete(new i(future));
    }
}
