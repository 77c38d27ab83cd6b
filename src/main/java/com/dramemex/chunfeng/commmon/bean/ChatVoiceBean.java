/*
 * Read-only voice message content with no setters, where duration is a plain int.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 语音消息（chatType 3）的内容：音频地址和时长（秒）
 */
public class ChatVoiceBean {
    private String audioUri;
    private int duration;

    public String getAudioUri() {
        return audioUri;
    }

    public int getDuration() {
        return duration;
    }
}
