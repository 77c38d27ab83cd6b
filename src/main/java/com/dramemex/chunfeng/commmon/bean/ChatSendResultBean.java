/*
 * Mutable upload result with a setter for every field, so it can be filled in step by step.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 聊天文件上传结果（图片、语音、视频的地址和尺寸）
 */
public class ChatSendResultBean {
    private String url;
    private String thumbUri;
    private String videoUri;
    private int width;
    /**
     * The name is spelled heigth in the field, getter and setter alike, and calling code must use
     * that spelling.
     */
    private int heigth;
    //视频时长 "HH:mm:ss"
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeigth() {
        return heigth;
    }

    public void setHeigth(int heigth) {
        this.heigth = heigth;
    }

    /**
     * Unlike a voice duration in seconds, this is a formatted string and must be parsed to get a
     * number.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
