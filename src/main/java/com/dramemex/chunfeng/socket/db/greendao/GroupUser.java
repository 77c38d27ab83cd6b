package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupInfoDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupUserDao;

import org.greenrobot.a.d_2;

/**
 * Member of a group chat room, stored for the logged-in user (master).
 */
public class GroupUser {
    private Long id;
    private String roomId;
    private int master;
    private int userId;
    private String username;
    private String icon;
    /**
     * Transient because it is only a cache marker that records which key groupInfo was loaded for.
     */
    private transient Long groupInfo__resolvedKey;
    private GroupInfo groupInfo;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient GroupUserDao myDao;
    /**
     * Takes only the stored columns; relations and the session stay unset until __setDaoSession is
     * called.
     */
    public GroupUser(Long id, String roomId, int master, int userId, String username, String icon) {
        this.id = id;
        this.roomId = roomId;
        this.master = master;
        this.userId = userId;
        this.username = username;
        this.icon = icon;
    }
    public GroupUser() {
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
    public int getMaster() {
        return this.master;
    }
    public void setMaster(int master) {
        this.master = master;
    }
    public int getUserId() {
        return this.userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public String getUsername() {
        return this.username;
    }
    public void setUsername(String username) {
        this.username = username;
    }
    public String getIcon() {
        return this.icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    /** To-one relationship, resolved on first access. */
    public GroupInfo getGroupInfo() {
        // Looked up by this entity's own id, so changing id makes the next call load again.
        Long __key = this.id;
        if (groupInfo__resolvedKey == null || !groupInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new d_2("Entity is detached from DAO context");
            }
            GroupInfoDao targetDao = daoSession.getGroupInfoDao();
            GroupInfo groupInfoNew = targetDao.load(__key);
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
            // Setting the relation also rewrites id to the related row's id, or null for null.
            id = groupInfo == null ? null : groupInfo.getId();
            groupInfo__resolvedKey = id;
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
        myDao = daoSession != null ? daoSession.getGroupUserDao() : null;
    }
}
