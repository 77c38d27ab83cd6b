package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupInfoDao;
import com.dramemex.chunfeng.socket.db.greendao.mamager.GroupUserDao;

import java.util.List;

import org.greenrobot.a.d_2;

/**
 * Group chat room stored for the logged-in user (master).
 */
public class GroupInfo {
    private Long id;
    private String roomId;
    private String groupName;
    private int masterId;
    private String draft; //  unsent input, saved when the chat is left
    private int master; //  logged-in user the row belongs to
    private List<GroupUser> groupUsers;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient GroupInfoDao myDao;
    /**
     * Takes only the stored columns; relations and the session stay unset until __setDaoSession is
     * called.
     */
    public GroupInfo(Long id, String roomId, String groupName, int masterId, String draft,
            int master) {
        this.id = id;
        this.roomId = roomId;
        this.groupName = groupName;
        this.masterId = masterId;
        this.draft = draft;
        this.master = master;
    }
    public GroupInfo() {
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
    public String getGroupName() {
        return this.groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public int getMasterId() {
        return this.masterId;
    }
    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }
    public String getDraft() {
        return this.draft;
    }
    public void setDraft(String draft) {
        this.draft = draft;
    }
    public int getMaster() {
        return this.master;
    }
    public void setMaster(int master) {
        this.master = master;
    }
    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GroupUser> getGroupUsers() {
        if (groupUsers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new d_2("Entity is detached from DAO context");
            }
            GroupUserDao targetDao = daoSession.getGroupUserDao();
            List<GroupUser> groupUsersNew = targetDao._queryGroupInfo_GroupUsers(id);
            synchronized (this) {
                // Keeps a list another thread filled in the meantime.
                if (groupUsers == null) {
                    groupUsers = groupUsersNew;
                }
            }
        }
        return groupUsers;
    }
    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGroupUsers() {
        groupUsers = null;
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
        myDao = daoSession != null ? daoSession.getGroupInfoDao() : null;
    }
}
