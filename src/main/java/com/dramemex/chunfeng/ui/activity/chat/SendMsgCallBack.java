/*
 * Reports the outcome of a message send: Success carries the send time, content and messageId, and
 * Fail carries nothing.
 */
package com.dramemex.chunfeng.ui.activity.chat;

/**
 * 消息发送回调
 */
public interface SendMsgCallBack {
    void Success(long sendTime, String content, String messageId);

    void Fail();
}
