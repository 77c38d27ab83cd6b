/*
 * Parsed result list whose Result entries are Serializable, so a single entry can be placed in an
 * Intent or Bundle.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录匹配（matchPhoneNumber）结果；Result 也用于手机通讯录中的联系人
 */
public class AddFriendsBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result implements Serializable {
        private int userId;
        private String username;
        private String icon;
        private String phonenum;
        //是否已是好友
        private boolean add;
        //是否已发送好友申请
        private boolean send;
        /**
         * Input to getFirstChar; it stays null until it is parsed or set.
         */
        private String pinyin;

        /**
         * 拼音首字母（大写），不是字母时为 '#'
         */
        public char getFirstChar() {
            // Delegates to ContactBean.firstChar, so contacts and matches share one grouping rule;
            // the letter depends on pinyin having been filled in.
            return ContactBean.firstChar(pinyin);
        }

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Only username, phonenum, send and pinyin can be changed after construction; the other
         * fields have getters only.
         */
        public void setUsername(String username) {
            this.username = username;
        }

        public String getIcon() {
            return icon;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public boolean isAdd() {
            return add;
        }

        public boolean isSend() {
            return send;
        }

        public void setSend(boolean send) {
            this.send = send;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
