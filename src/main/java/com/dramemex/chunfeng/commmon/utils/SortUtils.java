/*
 * Sorts contact and friend lists in place with one shared comparator over each item's first
 * character and its pinyin.
 */
package com.dramemex.chunfeng.commmon.utils;

import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.commmon.bean.ContactBean;

import java.util.Collections;
import java.util.List;

/**
 * 联系人按拼音排序：先按首字母 A-Z，"#"（非字母开头）排在最后，首字母相同再按拼音
 */
public class SortUtils {

    public static void sortContacts(List<ContactBean> list) {
        Collections.sort(list, (a, b) -> compare(a.getFirstChar(), a.getPinyin(), b.getFirstChar(), b.getPinyin()));
    }

    public static void sortFriends(List<AddFriendsBean.Result> list) {
        Collections.sort(list, (a, b) -> compare(a.getFirstChar(), a.getPinyin(), b.getFirstChar(), b.getPinyin()));
    }

    /**
     * If the initials differ, '#' sorts after every other initial, and otherwise char order
     * decides, e.g. 'A' - 'B' = -1. If they match, pinyin is compared ignoring case, and a null
     * pinyin becomes the text "null" through String.valueOf.
     */
    private static int compare(char c1, String pinyin1, char c2, String pinyin2) {
        if (c1 != c2) {
            if (c1 == '#') {
                return 1;
            } else if (c2 == '#') {
                return -1;
            }
            return c1 - c2;
        }
        return String.valueOf(pinyin1).compareToIgnoreCase(String.valueOf(pinyin2));
    }
}
