/*
 * Wraps a list of ContactsList rows; setResult keeps the given list itself, and getResult returns
 * null until it is set.
 */
package com.dramemex.chunfeng.socket.entity;

import com.dramemex.chunfeng.socket.db.greendao.ContactsList;

import java.util.List;

/**
 * 好友列表（action getContactList）
 */
public class ContactsUser extends BaseEnty {
    private List<ContactsList> result;

    public List<ContactsList> getResult() {
        return result;
    }

    public void setResult(List<ContactsList> result) {
        this.result = result;
    }
}
