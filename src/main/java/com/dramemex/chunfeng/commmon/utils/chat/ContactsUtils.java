/*
 * Loads the friend rows stored locally for the user id saved under "socket_userid" in
 * SharedPreferences.
 */
package com.dramemex.chunfeng.commmon.utils.chat;

import com.blankj.utilcode.util.SPUtils;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.socket.db.greendao.ContactsList;
import com.dramemex.chunfeng.socket.db.greendao.contacts.ContactsDt;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地好友列表
 */
public class ContactsUtils {

    /**
     * 当前登录用户（socket_userid）的好友，读取失败时返回空列表
     */
    public static List<ContactsList> getContactsLists() {
        try {
            List<ContactsList> list = new ContactsDt().getAllByMaster(SPUtils.getInstance().getInt("socket_userid"));
            // A null result or any exception becomes a new empty list, so callers can iterate
            // without a null check.
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            LogUtils.e("读取好友列表失败", e);
        }
        return new ArrayList<>();
    }
}
