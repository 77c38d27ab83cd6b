/*
 * Mutable event carrying a socket action tag, a message JSON string and a type string; every field
 * stays null until its setter is called.
 */
package com.dramemex.chunfeng.commmon.eventbus;

/**
 * EventBus socket 消息事件：tag 为 action，message 为消息 json，type 为是否群聊
 */
public class SocketDataEvent {
    private String tag;
    private String message;
    private String type;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
