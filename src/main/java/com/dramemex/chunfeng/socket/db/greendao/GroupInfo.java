package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * Group chat room stored for the logged-in user (master).
 */
public class GroupInfo {
    /**
     * Boxed id; GroupUser.setGroupInfo copies this value into a member row's own id.
     */
    private Long id;
    private String roomId;
    private String groupName;
    /**
     * masterId and master are two separate int columns; an unset one reads 0.
     */
    private int masterId;
    private String draft; //  unsent input, saved when the chat is left
    private int master; //  logged-in user the row belongs to
    /** Takes the stored columns. */
    public GroupInfo(Long id, String roomId, String groupName, int masterId, String draft,
            int master) {
        // The constructor takes masterId fourth and master last; both are int, so swapping them
        // compiles.
        this.id = id;
        this.roomId = roomId;
        this.groupName = groupName;
        this.masterId = masterId;
        this.draft = draft;
        this.master = master;
    }
    /**
     * Leaves strings and id null, masterId and master 0.
     */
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
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
