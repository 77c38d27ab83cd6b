/*
 * Event object carrying a single integer message id, written by setMessage and read by getMessage.
 */
package com.dramemex.chunfeng.commmon.eventbus;

public class SocketLoginEvent {

    public int getMessage() {
        return mMessageId;
    }

    public void setMessage(int message) {
        this.mMessageId = message;
    }

    private int mMessageId;

}
