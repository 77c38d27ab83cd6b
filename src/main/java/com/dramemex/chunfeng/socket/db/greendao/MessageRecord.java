/*
 * Holds one stored chat-session row: a nullable numeric id, room id, unread count, the friend's
 * id, name and icon, a draft text and the owner id. Values go in through the constructors and
 * setters unchecked. An InerMessages row is linked to it only by receiving this record's id
 * through InerMessages.setMessageRecord.
 */
package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * One-to-one chat session of the logged-in user (masterId), one row per roomId.
 */
public class MessageRecord {
    /**
     * Boxed and null on a fresh object; InerMessages.setMessageRecord copies whatever value is
     * here, null included.
     */
    private Long id;
    private String roomId;
    private int messagesCount; //  unread count
    /**
     * Plain int with no null state, so an unset friend reads as 0.
     */
    private int friendId;
    private String friendName;
    private String friendIcon;
    private String draft; //  unsent input
    private int masterId;
    /** Takes the stored columns. */
    public MessageRecord(Long id, String roomId, int messagesCount, int friendId, String friendName,
            String friendIcon, String draft, int masterId) {
        // Stores each argument as given, with no check that messagesCount is non-negative.
        this.id = id;
        this.roomId = roomId;
        this.messagesCount = messagesCount;
        this.friendId = friendId;
        this.friendName = friendName;
        this.friendIcon = friendIcon;
        this.draft = draft;
        this.masterId = masterId;
    }
    /**
     * Leaves the id and all String fields null and every int at 0.
     */
    public MessageRecord() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getRoomId() {
        return this.roomId;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public int getMessagesCount() {
        return this.messagesCount;
    }
    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }
    public int getFriendId() {
        return this.friendId;
    }
    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }
    public String getFriendName() {
        return this.friendName;
    }
    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }
    public String getFriendIcon() {
        return this.friendIcon;
    }
    public void setFriendIcon(String friendIcon) {
        this.friendIcon = friendIcon;
    }
    public String getDraft() {
        return this.draft;
    }
    public void setDraft(String draft) {
        this.draft = draft;
    }
    public int getMasterId() {
        return this.masterId;
    }
    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
