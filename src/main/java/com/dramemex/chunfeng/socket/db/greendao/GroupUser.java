package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * Member of a group chat room, stored for the logged-in user (master).
 */
public class GroupUser {
    /**
     * Boxed id; setGroupInfo below replaces it with the group's id, so it can equal that group's
     * id.
     */
    private Long id;
    /**
     * roomId links the member to a room by text, separate from the numeric id that setGroupInfo
     * sets.
     */
    private String roomId;
    private int master;
    private int userId;
    private String username;
    private String icon;
    /** Takes the stored columns. */
    public GroupUser(Long id, String roomId, int master, int userId, String username, String icon) {
        // The constructor takes master before userId; both are int, so swapping them compiles.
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
    /** called by internal mechanisms, do not call yourself. */
    public void setGroupInfo(GroupInfo groupInfo) {
        // Setting the relation rewrites id to the related row's id, or null for null; the row itself is
        // not kept, as nothing reads it.
        id = groupInfo == null ? null : groupInfo.getId();
    }
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
