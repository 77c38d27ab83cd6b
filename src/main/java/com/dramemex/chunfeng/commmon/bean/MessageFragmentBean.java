/*
 * One conversation row for the message list, either a group or a one-to-one chat, told apart by
 * the group flag. groupInfo and messages hold group data, while the friend fields and inerMessages
 * hold single-chat data, as the nested type comments mark. Rows sort newest first through
 * compareTo, which reads only lastChange, so a caller must set lastChange before sorting.
 * GroupInfo and its Users type are also the base for the group beans of the create, enter, join
 * and quit responses, so their field names and types are shared across those payloads.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 消息列表的一个会话（群聊或单聊），取自本地库；按最后一条消息的时间倒序排列
 */
public class MessageFragmentBean implements Comparable<MessageFragmentBean> {
    /**
     * A plain boolean; nothing here checks that it agrees with whether groupInfo or the friend
     * fields are set.
     */
    private boolean group;
    /**
     * Has a setter but no getter; compareTo is its only reader.
     */
    private long lastChange;
    /**
     * Independent of the size of messages or inerMessages; nothing recomputes it when those lists
     * change.
     */
    private int messagesCount;
    private String roomId;
    private String draft;
    /**
     * friendId is an int, and its default 0 is also what a group row holds unless set.
     */
    private int friendId;
    private String friendName;
    private String friendIcon;
    private GroupInfo groupInfo;
    /**
     * messages and inerMessages are separate lists of different types; a row may carry either or
     * both, since nothing here enforces one.
     */
    private List<Messages> messages;
    private List<InerMessages> inerMessages;

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    /**
     * Sorting depends on this value, and updating it on an element already inside a sorted
     * collection does not reorder that collection.
     */
    public void setLastChange(long lastChange) {
        this.lastChange = lastChange;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getFriendId() {
        return friendId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendIcon() {
        return friendIcon;
    }

    public void setFriendIcon(String friendIcon) {
        this.friendIcon = friendIcon;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public List<Messages> getMessages() {
        return messages;
    }

    public void setMessages(List<Messages> messages) {
        this.messages = messages;
    }

    public List<InerMessages> getInerMessages() {
        return inerMessages;
    }

    public void setInerMessages(List<InerMessages> inerMessages) {
        this.inerMessages = inerMessages;
    }

    /**
     * 最近有变化的会话排在前面
     */
    @Override
    public int compareTo(MessageFragmentBean other) {
        // The arguments are reversed against natural order so that a larger lastChange comes
        // first: with this.lastChange 200 and other 100, Long.compare(100, 200) is -1, so this
        // sorts before other. Long.compare avoids the overflow that a subtraction cast to int
        // could give. Equal times compare as 0, so such rows keep their input order under a stable
        // sort such as Collections.sort. equals is not overridden, so compareTo is not consistent
        // with equals.
        return Long.compare(other.lastChange, lastChange);
    }

    /**
     * Extended without additions by CreatGroupBean.Result, so this is the full group shape of room
     * id, name, master id and members.
     */
    public static class GroupInfo {
        private String roomId;
        private String groupName;
        /**
         * masterId is an int, so it compares directly with Users.userId and with ContactBean's
         * masterId.
         */
        private int masterId;
        private List<Users> users;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getMasterId() {
            return masterId;
        }

        public void setMasterId(int masterId) {
            this.masterId = masterId;
        }

        public List<Users> getUsers() {
            return users;
        }

        public void setUsers(List<Users> users) {
            this.users = users;
        }

        /**
         * A member record reused by empty subclasses in EnterGroupRoomBean, MemberQuitGroupBean
         * and NewJoinMemberBean, so renaming or retyping a field here changes all of those
         * payloads.
         */
        public static class Users {
            private int userId;
            private String username;
            private String icon;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    /**
     * 群聊消息
     */
    public static class Messages {
        /**
         * Only chatType, content, sendtime and userId have getters; the other fields are set
         * through setters.
         */
        private String messageId;
        /**
         * With chatType 4, content carries the location data described by LocationData; other
         * codes are not defined in this class.
         */
        private int chatType;
        private String roomId;
        private String content;
        /**
         * sendtime is a long, the same type as lastChange, so it can be passed to setLastChange
         * without conversion.
         */
        private long sendtime;
        private int userId;
        private int friendId;
        private String action;
        private int deviceModel;
        private int type;
        private int errorCode;
        private int group_change_type;
        private long group_change_datetime;
        private int group_owner_uid;
        private int isGroup;
        private int state;

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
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

        public void setFriendId(int friendId) {
            this.friendId = friendId;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setDeviceModel(int deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setGroup_change_type(int group_change_type) {
            this.group_change_type = group_change_type;
        }

        public void setGroup_change_datetime(long group_change_datetime) {
            this.group_change_datetime = group_change_datetime;
        }

        public void setGroup_owner_uid(int group_owner_uid) {
            this.group_owner_uid = group_owner_uid;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * 单聊消息
     */
    public static class InerMessages {
        /**
         * A different shape from Messages: it adds friendName and friendIcon and has no action,
         * type or group_ fields.
         */
        private String messeageId;
        private int userId;
        private int friendId;
        private int chatType;
        private int state;
        private long sendtime;
        private String content;
        private String roomId;
        private String friendName;
        private String friendIcon;

        public void setMesseageId(String messeageId) {
            this.messeageId = messeageId;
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

        public int getChatType() {
            return chatType;
        }

        public void setChatType(int chatType) {
            this.chatType = chatType;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setFriendName(String friendName) {
            this.friendName = friendName;
        }

        public void setFriendIcon(String friendIcon) {
            this.friendIcon = friendIcon;
        }
    }
}
