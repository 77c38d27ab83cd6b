/*
 * A mutable config with public fields; both positions start at -1 so an unset position differs
 * from index 0, and commentType stays null until a caller picks PUBLIC or REPLY.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 朋友圈评论输入框的配置：评论哪条动态（circlePosition），回复哪条评论（commentPosition、replyUser）
 */
public class CommentConfig {
    public enum Type {
        /** 直接评论动态 */
        PUBLIC,
        /** 回复某条评论 */
        REPLY
    }

    public int circlePosition = -1;
    public int commentPosition = -1;
    public Type commentType;
    public CircleUser replyUser;
}
