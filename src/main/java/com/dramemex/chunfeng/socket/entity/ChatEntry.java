/*
 * Carries one chat message in a nested Result: message and room ids, chat type, content, send
 * time, sender and friend ids, and extra fields for errors, device, group changes and state. The
 * CHATTYPE enum names six chat types with fixed codes, but Result stores chatType as a plain int
 * and nothing here converts between the two, so callers compare against getCode(). Result is also
 * the base of VFMessage's group Messages type, so its fields define that type too.
 */
package com.dramemex.chunfeng.socket.entity;

import java.io.Serializable;

/**
 * socket 收到的聊天消息（action chat）
 */
public class ChatEntry extends BaseEnty {
    /**
     * Null until setResult runs, so check it before reading any message field.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    //聊天类型
    public enum CHATTYPE {
        /**
         * Codes start at 1 while ordinal() starts at 0: PIC has code 2 but ordinal 1, so match
         * stored values with getCode(), not ordinal().
         */
        TXT(1), PIC(2), AUDIO(3), LOCATION(4), VIDEO(5), TXTANDFOOD(6);

        /**
         * Final and set once by the constructor, so each constant keeps its code.
         */
        private final int code;

        CHATTYPE(int code) {
            this.code = code;
        }

        /**
         * There is no reverse lookup; turning a stored int back into a constant means looping over
         * values(), and codes outside 1 to 6 match none.
         */
        public int getCode() {
            return code;
        }
    }

    /**
     * Holds only String and primitive fields, so it serializes without further types; fields added
     * here also appear in VFMessage.Result.GroupMessage.Messages.
     */
    public static class Result implements Serializable {
        private String messageId;
        private int chatType;
        private String roomId;
        private String content;
        private long sendtime;
        private int userId;
        private int friendId;
        private String action;
        private int deviceModel;
        private int type;
        /**
         * Primitive, so an unset error code reads as 0, as do the other int and long fields.
         */
        private int errorCode;
        private int group_change_type;
        private long group_change_datetime;
        private int group_owner_uid;
        private int isGroup;
        private int state;

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getFriendId() {
            return friendId;
        }

        public void setFriendId(int friendId) {
            this.friendId = friendId;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(int deviceModel) {
            this.deviceModel = deviceModel;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getGroup_change_type() {
            return group_change_type;
        }

        public void setGroup_change_type(int group_change_type) {
            this.group_change_type = group_change_type;
        }

        public long getGroup_change_datetime() {
            return group_change_datetime;
        }

        public void setGroup_change_datetime(long group_change_datetime) {
            this.group_change_datetime = group_change_datetime;
        }

        public int getGroup_owner_uid() {
            return group_owner_uid;
        }

        public void setGroup_owner_uid(int group_owner_uid) {
            this.group_owner_uid = group_owner_uid;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
