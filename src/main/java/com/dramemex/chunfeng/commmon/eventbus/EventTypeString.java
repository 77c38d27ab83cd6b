/*
 * Mutable event payload with a tag, a text message and an integer; the strings stay null and the
 * number 0 until their setters run.
 */
package com.dramemex.chunfeng.commmon.eventbus;

/**
 * EventBus 普通消息事件
 */
public class EventTypeString {
    private String tag;
    private String message;
    private int num;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
