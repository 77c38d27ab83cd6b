/*
 * Read-only emoji message content; nothing here has a setter.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 表情消息（chatType 6）的内容：type 0 为本地贴图（emotionName），2 为动图（emotionUrl 及尺寸）
 */
public class ChatEmoijBean {
    private int type;
    private String text;
    private String emotionName;
    private String emotionUrl;
    /**
     * Dimensions are doubles, so convert them before using them as pixel sizes.
     */
    private double imageW;
    private double imageH;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public String getEmotionUrl() {
        return emotionUrl;
    }

    public double getImageW() {
        return imageW;
    }

    public double getImageH() {
        return imageH;
    }
}
