package com.dramemex.chunfeng;

import com.dramemex.chunfeng.socket.netty.manager.NettyClient;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import io.netty.channel.Channel;

/**
 * The app as the tests run it (robolectric.properties): after each test its chat client closes, as
 * the process would end, so nothing the client still receives lands in the next test's set-up.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        NettyClient client = NettyClient.getInstance();
        try {
            // The channel is read before disconnect() so its close can still be awaited
            // afterwards.
            Field field = NettyClient.class.getDeclaredField("channel");
            field.setAccessible(true);
            Channel channel = (Channel) field.get(client);
            // Reconnecting is turned off first so the disconnect is not followed by a new
            // connection.
            client.setDoReconnect(false);
            client.disconnect();
            if (channel != null) {
                // Waits at most two seconds; a slower close is not treated as a failure.
                channel.closeFuture().awaitUninterruptibly(2000);
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test run outright.
            throw new AssertionError(e);
        }
    }
}
