package com.dramemex.chunfeng.commmon.utils;

import static org.junit.Assert.assertEquals;

import com.dramemex.chunfeng.commmon.bean.ContactBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact lists' order beyond what the contacts screen shows: '#' (names not starting with a letter, or
 * without pinyin) after Z, and the same letter ordered by pinyin whatever its case.
 */
public class SortUtilsTest {

    @Test
    public void contactsSortByPinyinWithOthersLast() {
        List<ContactBean> contacts = new ArrayList<>();
        // Covers a digit start, a null pinyin and an upper-case start.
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
        // The first char is filled in by sortContacts; "liming" comes before "Lisi" whatever the
        // case, and '#' entries follow Z.
        assertEquals("Aanna Lliming LLisi Zzhangsan #123abc #null ", order.toString());
    }
}
