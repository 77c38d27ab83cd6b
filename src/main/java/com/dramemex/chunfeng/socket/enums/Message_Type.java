package com.dramemex.chunfeng.socket.enums;

/**
 * @Description 聊天消息类型 文本 表情 图片 视频 文件 语音 位置消息
 */

public class Message_Type {
    /**
     * Integer codes for each chat message type; values run 1 to 8 with no zero.
     */
    public static final int TXT = 1;
    public static final int PIC = 2;
    public static final int VIOCE = 3;
    public static final int LOCATION = 4;
    public static final int VIDEO = 5;
    public static final int EMOIJ = 6;
    public static final int TIPS = 7;//群通知 聊天提示
    public static final int FILE = 8;
}
