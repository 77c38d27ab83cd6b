/*
 * Reads each phone row from the system contacts provider, normalizes the number and builds a
 * friend entry with the name, the number and the pinyin of the name. Numbers are deduplicated
 * across all contacts, so when two contacts share a number, the first row the cursor returns
 * supplies the name.
 */
package com.dramemex.chunfeng.commmon.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.dramemex.chunfeng.commmon.bean.AddFriendsBean;
import com.dramemex.chunfeng.ui.weight.contacts.HanziToPinyin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取系统通讯录
 */
public class GetContact {

    /**
     * 通讯录中的姓名和手机号（去掉空格、横线和 +86 前缀，同一号码只取一次）
     */
    public static List<AddFriendsBean.Result> getAllContactInfo(Context context) {
        List<AddFriendsBean.Result> list = new ArrayList<>();
        // Holds the normalized numbers already added; add returns false for a repeat, and that row
        // is skipped.
        Set<String> numbers = new HashSet<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            // A null cursor ends the loop at once and gives an empty list; try-with-resources
            // closes the cursor on every exit.
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                // Separators are stripped before the prefix check so a spaced prefix is still
                // caught, e.g. "+86 138-0000-0000" becomes "+8613800000000" and then
                // "13800000000".
                number = number.replaceAll("[\\s-]", "");
                if (number.startsWith("+86")) {
                    number = number.substring(3);
                }
                // A number that held only separators or "+86" is empty here and is dropped before
                // it is recorded in the set.
                if (number.isEmpty() || !numbers.add(number)) {
                    continue;
                }
                AddFriendsBean.Result result = new AddFriendsBean.Result();
                result.setUsername(cursor.getString(0));
                result.setPhonenum(number);
                result.setPinyin(HanziToPinyin.getPinYin(result.getUsername()));
                list.add(result);
            }
        }
        return list;
    }
}
