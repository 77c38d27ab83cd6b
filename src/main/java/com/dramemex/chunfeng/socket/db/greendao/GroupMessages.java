/*
 * Record for one stored group chat message: a Long row id, a String messageId, the roomId, content
 * and sendtime, sender and friend ids, group change details, int flags such as isGroup and state,
 * three spare strings and the master column. Apart from the constructors and accessors it has only
 * a relation setter that reuses id for the linked GroupMsgReview row's id, and an empty session
 * hook, so it keeps no session.
 */
package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * Group chat message stored for the logged-in user (master).
 */
public class GroupMessages {
    /**
     * The row key and the GroupMsgReview link share this one field, so setting that relation
     * replaces the row's own key.
     */
    private Long id;
    /**
     * A String kept apart from the Long id; nothing here ties the two together.
     */
    private String messageId;
    private int chatType;
    /**
     * Same String type as the roomId of GroupInfo and GroupUser, so a message can be matched to
     * its room and members by equal values.
     */
    private String roomId;
    private String content;
    /**
     * A long like group_change_datetime; both are copied as given with no conversion.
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
    /**
     * Stored as an int, not a boolean, so any int value fits; the code gives no meaning to
     * particular values.
     */
    private int isGroup;
    private int state;
    private String str1;
    private String str2;
    private String str3;
    /**
     * Same int form as the master field of GroupInfo and GroupUser.
     */
    private int master;
    /** Takes the stored columns. */
    public GroupMessages(Long id, String messageId, int chatType, String roomId, String content,
            long sendtime, int userId, int friendId, String action, int deviceModel, int type,
            int errorCode, int group_change_type, long group_change_datetime, int group_owner_uid,
            int isGroup, int state, String str1, String str2, String str3, int master) {
        // Assigns each of the 21 parameters to the field of the same name; many neighbours share a
        // type (userId and friendId, or str1, str2 and str3), so a swapped pair compiles without
        // error.
        this.id = id;
        this.messageId = messageId;
        this.chatType = chatType;
        this.roomId = roomId;
        this.content = content;
        this.sendtime = sendtime;
        this.userId = userId;
        this.friendId = friendId;
        this.action = action;
        this.deviceModel = deviceModel;
        this.type = type;
        this.errorCode = errorCode;
        this.group_change_type = group_change_type;
        this.group_change_datetime = group_change_datetime;
        this.group_owner_uid = group_owner_uid;
        this.isGroup = isGroup;
        this.state = state;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.master = master;
    }
    /**
     * Leaves id and the strings null and every int and long 0 until set.
     */
    public GroupMessages() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        // setGroupMsgReview also writes this field, so a later relation update overwrites a value
        // set here.
        this.id = id;
    }
    public String getMessageId() {
        return this.messageId;
    }
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
    public int getChatType() {
        return this.chatType;
    }
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
    public String getRoomId() {
        return this.roomId;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public long getSendtime() {
        return this.sendtime;
    }
    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }
    public int getUserId() {
        return this.userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public int getFriendId() {
        return this.friendId;
    }
    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }
    public String getAction() {
        return this.action;
    }
    public void setAction(String action) {
        this.action = action;
    }
    public int getDeviceModel() {
        return this.deviceModel;
    }
    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getErrorCode() {
        return this.errorCode;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public int getGroup_change_type() {
        return this.group_change_type;
    }
    public void setGroup_change_type(int group_change_type) {
        this.group_change_type = group_change_type;
    }
    public long getGroup_change_datetime() {
        return this.group_change_datetime;
    }
    public void setGroup_change_datetime(long group_change_datetime) {
        this.group_change_datetime = group_change_datetime;
    }
    public int getGroup_owner_uid() {
        return this.group_owner_uid;
    }
    public void setGroup_owner_uid(int group_owner_uid) {
        this.group_owner_uid = group_owner_uid;
    }
    public int getIsGroup() {
        return this.isGroup;
    }
    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }
    public int getState() {
        return this.state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public String getStr1() {
        return this.str1;
    }
    public void setStr1(String str1) {
        this.str1 = str1;
    }
    public String getStr2() {
        return this.str2;
    }
    public void setStr2(String str2) {
        this.str2 = str2;
    }
    public String getStr3() {
        return this.str3;
    }
    public void setStr3(String str3) {
        this.str3 = str3;
    }
    public int getMaster() {
        return this.master;
    }
    public void setMaster(int master) {
        this.master = master;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setGroupMsgReview(GroupMsgReview groupMsgReview) {
        // Setting the relation rewrites id to the related row's id, or null for null; the row itself is
        // not kept, as nothing reads it.
        id = groupMsgReview == null ? null : groupMsgReview.getId();
    }
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
