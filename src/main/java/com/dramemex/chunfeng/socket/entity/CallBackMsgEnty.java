/*
 * Wraps one message-recall notice in a nested ResultBean carrying an action name, a group flag, a
 * user id, content, two message ids, room id, send time and chat type. The outer object only holds
 * and returns that bean.
 */
package com.dramemex.chunfeng.socket.entity;

import java.io.Serializable;

/**
 * 消息撤回（action callBackMsg）：callBackMsgId 为被撤回消息的 id
 */
public class CallBackMsgEnty extends BaseEnty {
    /**
     * Null until setResult is called, so read the bean's fields only after a null check.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it needs no outer instance; all its fields are String or primitive, so Java
     * serialization handles it with no further types.
     */
    public static class ResultBean implements Serializable {
        private String action;
        /**
         * An int rather than a boolean, so any integer can be stored; this class gives no meaning
         * to its values.
         */
        private int isGroup;
        private int userId;
        private String content;
        private String callBackMsgId;
        private String roomId;
        private String messageId;
        /**
         * Primitive, so an unset time reads as 0.
         */
        private long sendtime;
        private int chatType;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCallBackMsgId() {
            return callBackMsgId;
        }

        public void setCallBackMsgId(String callBackMsgId) {
            this.callBackMsgId = callBackMsgId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }
    }
}
