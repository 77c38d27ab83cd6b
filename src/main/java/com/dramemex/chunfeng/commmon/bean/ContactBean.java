/*
 * A serializable contact row with plain getters and setters. The one derived value is the section
 * letter from getFirstChar, which maps the first character of pinyin to an uppercase A to Z letter
 * or '#'. The choice and contain flags are mutable per-item state kept beside the stored data.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;

/**
 * 联系人列表项（来自本地好友表），按拼音首字母分组
 */
public class ContactBean implements Serializable {
    private int id;
    private String name;
    private String url;
    private String roomId;
    private int masterId;
    private int remarkstate;
    private String remarkname;
    private String pinyin;
    private boolean choice;
    private boolean contain;

    /**
     * 拼音首字母（大写），不是字母时为 '#'
     */
    public char getFirstChar() {
        return firstChar(pinyin);
    }

    /**
     * A package-private static helper, so the same rule can be applied to a raw pinyin string
     * without a ContactBean; null or empty input falls through to '#'.
     */
    static char firstChar(String pinyin) {
        if (pinyin != null && !pinyin.isEmpty()) {
            // Uppercasing first lets lowercase pinyin such as "zhang" give 'Z'.
            char c = Character.toUpperCase(pinyin.charAt(0));
            // Only ASCII A to Z passes this range test: a string starting with a digit, such as
            // "3d", or with a non-Latin character returns '#'.
            if (c >= 'A' && c <= 'Z') {
                return c;
            }
        }
        return '#';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public int getRemarkstate() {
        return remarkstate;
    }

    public void setRemarkstate(int remarkstate) {
        this.remarkstate = remarkstate;
    }

    public String getRemarkname() {
        return remarkname;
    }

    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public boolean isContain() {
        return contain;
    }

    public void setContain(boolean contain) {
        this.contain = contain;
    }
}
