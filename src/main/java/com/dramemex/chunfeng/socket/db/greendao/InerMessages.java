package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;
import com.dramemex.chunfeng.socket.db.greendao.mamager.InerMessagesDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.MessageRecordDao;

import org.greenrobot.a.d_2;

/**
 * One-to-one chat message stored for the logged-in user (masterId).
 */
public class InerMessages {
    private Long id;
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
    /**
     * Transient because it is only a cache marker that records which key messageRecord was loaded
     * for.
     */
    private transient Long messageRecord__resolvedKey;
    private MessageRecord messageRecord;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient InerMessagesDao myDao;
    /**
     * Takes only the stored columns; relations and the session stay unset until __setDaoSession is
     * called.
     */
    public InerMessages(Long id, String messeageId, int userId, int friendId, int chatType,
            int state, long sendtime, String content, String str1, String str2, String str3,
            String roomId, int masterId) {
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
    public InerMessages() {
    }
    public Long getId() {
        return this.id;
    }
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
    /** To-one relationship, resolved on first access. */
    public MessageRecord getMessageRecord() {
        // Looked up by this entity's own id, so changing id makes the next call load again.
        Long __key = this.id;
        if (messageRecord__resolvedKey == null || !messageRecord__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new d_2("Entity is detached from DAO context");
            }
            MessageRecordDao targetDao = daoSession.getMessageRecordDao();
            MessageRecord messageRecordNew = targetDao.load(__key);
            synchronized (this) {
                messageRecord = messageRecordNew;
                messageRecord__resolvedKey = __key;
            }
        }
        return messageRecord;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setMessageRecord(MessageRecord messageRecord) {
        synchronized (this) {
            this.messageRecord = messageRecord;
            // Setting the relation also rewrites id to the related row's id, or null for null.
            id = messageRecord == null ? null : messageRecord.getId();
            messageRecord__resolvedKey = id;
        }
    }
    /**
     * Convenient call for delete on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new d_2("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Convenient call for refresh on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new d_2("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Convenient call for update on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new d_2("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getInerMessagesDao() : null;
    }
}
