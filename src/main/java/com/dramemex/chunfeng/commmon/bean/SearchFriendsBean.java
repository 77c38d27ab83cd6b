/*
 * Holds the reply to a phone-number friend search as a list of user results. Each result carries
 * the user's id, name, icon and phone, plus the two flags the class comment explains. Unlike most
 * of the other reply beans, it extends no base class, so it has no status or message field.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 按手机号搜索好友（action searchFriends）结果；added 是否已是好友，send 是否已发送好友申请
 */
public class SearchFriendsBean {
    /**
     * Null until it is set; setResult replaces the whole list.
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public static class Result {
        private int userId;
        private String username;
        private String icon;
        private String phonenum;
        private boolean added;
        private boolean send;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public boolean isAdded() {
            return added;
        }

        public boolean isSend() {
            return send;
        }

        /**
         * Of the two flags, only send can be changed after loading; added has a getter only.
         */
        public void setSend(boolean send) {
            this.send = send;
        }
    }
}
