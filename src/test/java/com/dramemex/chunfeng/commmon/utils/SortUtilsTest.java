package com.dramemex.chunfeng.commmon.utils;

import static org.junit.Assert.assertEquals;

import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.commmon.bean.ContactBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The contact lists' order: by pinyin, letters A-Z, then '#' for the rest. */
public class SortUtilsTest {

    @Test
    public void contactsAndFriendsSortByPinyinWithOthersLast() {
        List<ContactBean> contacts = new ArrayList<>();
        for (String pinyin : new String[]{"zhangsan", "123abc", "Lisi", null, "liming", "anna"}) {
            ContactBean bean = new ContactBean();
            bean.setPinyin(pinyin);
            contacts.add(bean);
        }
        SortUtils.sortContacts(contacts);
        StringBuilder order = new StringBuilder();
        for (ContactBean bean : contacts) {
            order.append(bean.getFirstChar()).append(bean.getPinyin()).append(' ');
        }
        assertEquals("Aanna Lliming LLisi Zzhangsan #123abc #null ", order.toString());

        List<AddFriendsBean.Result> friends = new ArrayList<>();
        for (String pinyin : new String[]{"#jing", "wang", "bai"}) {
            AddFriendsBean.Result result = new AddFriendsBean.Result();
            result.setPinyin(pinyin);
            friends.add(result);
        }
        SortUtils.sortFriends(friends);
        assertEquals("bai", friends.get(0).getPinyin());
        assertEquals("wang", friends.get(1).getPinyin());
        assertEquals('#', friends.get(2).getFirstChar());
    }
}
