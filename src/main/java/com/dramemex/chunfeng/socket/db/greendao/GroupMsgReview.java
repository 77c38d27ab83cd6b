package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupInfoDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupMessagesDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupMsgReviewDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class GroupMsgReview {
    private Long id;//关联聊天室
    private String roomId;
    private int messagesCount; //未读消息
    private int master;
    /**
     * Transient because it is only a cache marker that records which key groupInfo was loaded for.
     */
    private transient Long groupInfo__resolvedKey;
    private GroupInfo groupInfo;
    private List<GroupMessages> groupMessages;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient GroupMsgReviewDao myDao;
    /**
     * Takes only the stored columns; relations and the session stay unset until __setDaoSession is
     * called.
     */
    public GroupMsgReview(Long id, String roomId, int messagesCount, int master) {
        this.id = id;
        this.roomId = roomId;
        this.messagesCount = messagesCount;
        this.master = master;
    }
    public GroupMsgReview() {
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
    /** To-one relationship, resolved on first access. */
    public GroupInfo getGroupInfo() {
        // The relation is looked up by this entity's own id, so changing id makes the next call
        // load again.
        Long __key = this.id;
        if (groupInfo__resolvedKey == null
                || !groupInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // An entity that was never given a session through __setDaoSession cannot load
            // relations and throws.
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            GroupInfoDao targetDao = daoSession.getGroupInfoDao();
            GroupInfo groupInfoNew = targetDao.load(__key);
            // Loading runs outside the lock; the lock only makes the value and its key change
            // together.
            synchronized (this) {
                groupInfo = groupInfoNew;
                groupInfo__resolvedKey = __key;
            }
        }
        return groupInfo;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setGroupInfo(GroupInfo groupInfo) {
        synchronized (this) {
            this.groupInfo = groupInfo;
            // Setting the relation also rewrites id to the group's id, or null for a null group.
            id = groupInfo == null ? null : groupInfo.getId();
            groupInfo__resolvedKey = id;
        }
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GroupMessages> getGroupMessages() {
        // Loaded once and then cached; later changes in the table are not seen until
        // resetGroupMessages is called.
        if (groupMessages == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            GroupMessagesDao targetDao = daoSession.getGroupMessagesDao();
            List<GroupMessages> groupMessagesNew = targetDao
                    ._queryGroupMsgReview_GroupMessages(id);
            synchronized (this) {
                // Checked again under the lock so a list filled by another thread in the meantime
                // is kept.
                if (groupMessages == null) {
                    groupMessages = groupMessagesNew;
                }
            }
        }
        return groupMessages;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGroupMessages() {
        groupMessages = null;
    }
    /**
     * Convenient call for delete on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /**
     * Convenient call for refresh on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }
    /**
     * Convenient call for update on this entity's DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException(
                    "Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getGroupMsgReviewDao() : null;
    }
    public int getMaster() {
        return this.master;
    }
    public void setMaster(int master) {
        this.master = master;
    }
    
}
