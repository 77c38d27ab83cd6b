/*
 * Holds one stored chat message: a nullable numeric row id, a separate text message id, sender and
 * friend ids, chat type and state codes, send time, content, three extra text columns, room id and
 * owner id. It is filled either through the all-argument constructor or through the no-argument
 * one followed by setters, and no value is checked on the way in. Its only link to MessageRecord
 * is the shared id value.
 */
package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * One-to-one chat message stored for the logged-in user (masterId).
 */
public class InerMessages {
    /**
     * Boxed so it can hold null, which both the no-argument constructor and setMessageRecord(null)
     * leave here.
     */
    private Long id;
    /**
     * Text id, distinct from the numeric id; the field and its accessors keep this spelling.
     */
    private String messeageId;
    private int userId;
    private int friendId;
    private int chatType;
    private int state;
    private long sendtime;
    private String content;
    private String str1;
    private String str2;
    private String str3;
    private String roomId;
    private int masterId;
    /** Takes the stored columns. */
    public InerMessages(Long id, String messeageId, int userId, int friendId, int chatType,
            int state, long sendtime, String content, String str1, String str2, String str3,
            String roomId, int masterId) {
        // Copies each argument unchanged, so null strings and any int codes are stored as given.
        this.id = id;
        this.messeageId = messeageId;
        this.userId = userId;
        this.friendId = friendId;
        this.chatType = chatType;
        this.state = state;
        this.sendtime = sendtime;
        this.content = content;
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.roomId = roomId;
        this.masterId = masterId;
    }
    /**
     * Leaves every String and the id null, and every int and sendtime at 0, until setters run.
     */
    public InerMessages() {
    }
    public Long getId() {
        return this.id;
    }
    /**
     * setMessageRecord writes this same field, so whichever of the two runs last decides the id.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public String getMesseageId() {
        return this.messeageId;
    }
    public void setMesseageId(String messeageId) {
        this.messeageId = messeageId;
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
    public int getChatType() {
        return this.chatType;
    }
    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
    public int getState() {
        return this.state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public long getSendtime() {
        return this.sendtime;
    }
    public void setSendtime(long sendtime) {
        this.sendtime = sendtime;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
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
    public String getRoomId() {
        return this.roomId;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public int getMasterId() {
        return this.masterId;
    }
    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setMessageRecord(MessageRecord messageRecord) {
        // Setting the relation rewrites id to the related row's id, or null for null; the row itself is
        // not kept, as nothing reads it.
        id = messageRecord == null ? null : messageRecord.getId();
    }
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
