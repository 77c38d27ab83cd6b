/*
 * Exposes a static entry point that takes a socket data input stream.
 */
package com.dramemex.chunfeng.socket.receivemsg;

import java.io.DataInputStream;

/**
 * Socket消息处理
 */

public class DistributeMsg {
    public static void Decrypt(DataInputStream in) {

    }
}
