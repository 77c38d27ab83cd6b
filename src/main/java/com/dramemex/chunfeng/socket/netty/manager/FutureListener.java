package com.dramemex.chunfeng.socket.netty.manager;

import a.a.c.i;
import a.a.c.j;

/**
 * Maps a completed future to success() or error() by the boolean from l().
 */
public abstract class FutureListener implements j {
    @Override
    public void operationComplete(i iFuture) throws Exception {
        if (iFuture.l()) {
            success();
        } else {
            error();
        }
    }

    public abstract void success();

    public abstract void error();
}
