/*
 * Read-only video message content with no setters.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 视频消息（chatType 5）的内容：视频地址、封面及尺寸、时长（HH:mm:ss）
 */
public class ChatVideoBean {
    private String videoUri;
    private String imageUri;
    private int imageW;
    private int imageH;
    /**
     * The length is a formatted string, not a number of seconds; parse it before computing with
     * it.
     */
    private String time;

    public String getVideoUri() {
        return videoUri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public int getImageW() {
        return imageW;
    }

    public int getImageH() {
        return imageH;
    }

    public String getTime() {
        return time;
    }
}
