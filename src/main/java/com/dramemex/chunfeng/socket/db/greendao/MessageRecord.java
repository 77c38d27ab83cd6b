package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;
import com.dramemex.chunfeng.socket.db.greendao.mamager.InerMessagesDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.MessageRecordDao;

import java.util.List;

import org.greenrobot.a.d_2;

/**
 * One-to-one chat session of the logged-in user (masterId), one row per roomId.
 */
public class MessageRecord {
    private Long id;
    private String roomId;
    private int messagesCount; //  unread count
    private int friendId;
    private String friendName;
    private String friendIcon;
    private String draft; //  unsent input
    private int masterId;
    private List<InerMessages> inerMessages;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient MessageRecordDao myDao;
    /**
     * Takes only the stored columns; relations and the session stay unset until __setDaoSession is
     * called.
     */
    public MessageRecord(Long id, String roomId, int messagesCount, int friendId, String friendName,
            String friendIcon, String draft, int masterId) {
        this.id = id;
        this.roomId = roomId;
        this.messagesCount = messagesCount;
        this.friendId = friendId;
        this.friendName = friendName;
        this.friendIcon = friendIcon;
        this.draft = draft;
        this.masterId = masterId;
    }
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
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<InerMessages> getInerMessages() {
        if (inerMessages == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new d_2("Entity is detached from DAO context");
            }
            InerMessagesDao targetDao = daoSession.getInerMessagesDao();
            List<InerMessages> inerMessagesNew = targetDao._queryMessageRecord_InerMessages(id);
            synchronized (this) {
                // Keeps a list another thread filled in the meantime.
                if (inerMessages == null) {
                    inerMessages = inerMessagesNew;
                }
            }
        }
        return inerMessages;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetInerMessages() {
        inerMessages = null;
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
        myDao = daoSession != null ? daoSession.getMessageRecordDao() : null;
    }
}
