/*
 * Holds one contact row: the contact's userId, name and icon, a roomId, an optional remark name,
 * and masterId, the user whose list the row belongs to. Fields are set through the full
 * constructor or through the no-argument constructor plus setters, and read through plain getters;
 * nothing is checked on the way in.
 */
package com.dramemex.chunfeng.socket.db.greendao;

public class ContactsList {
    /**
     * Boxed Long so the key can be null, unlike the int fields, which start at 0.
     */
    private Long id;
    /**
     * ContactsDt treats userId plus masterId as the lookup pair, so one userId may appear once per
     * master.
     */
    private int userId;
    private String username;
    private String icon;
    private String roomId;
    private int remarkstate;  //  备注1是有备注名，0是无备注名
    private String remarkname;  //  备注名
    private int masterId; //  谁的好友
    /**
     * Arguments follow field order.
     */
    public ContactsList(Long id, int userId, String username, String icon,
            String roomId, int remarkstate, String remarkname, int masterId) {
        this.id = id;
        this.userId = userId;
        this.username = username;
        this.icon = icon;
        this.roomId = roomId;
        this.remarkstate = remarkstate;
        this.remarkname = remarkname;
        this.masterId = masterId;
    }
    public ContactsList() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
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
    public int getRemarkstate() {
        return this.remarkstate;
    }
    public void setRemarkstate(int remarkstate) {
        this.remarkstate = remarkstate;
    }
    public String getRemarkname() {
        return this.remarkname;
    }
    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }

    /**
     * Strings are quoted and a null field prints as the word null, e.g. username='null'.
     */
    @Override
    public String toString() {
        return "ContactsList{" +
                "id=" + id +
                ", userId=" + userId +
                ", username='" + username + '\'' +
                ", icon='" + icon + '\'' +
                ", roomId='" + roomId + '\'' +
                ", remarkstate=" + remarkstate +
                ", remarkname='" + remarkname + '\'' +
                ", masterId=" + masterId +
                '}';
    }
}
