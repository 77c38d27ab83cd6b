/*
 * Wraps the pending-review reply: the fields shared through BaseBean plus a list of users awaiting
 * review, each with a string id, real name, phone and email.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 待审核用户列表
 */
public class ToExamineBean extends BaseBean {
    private List<UserAuditList> userAuditList;

    public List<UserAuditList> getUserAuditList() {
        return userAuditList;
    }

    public static class UserAuditList {
        /**
         * This id is a String, unlike the int ids in other beans, so compare it with equals.
         */
        private String userId;
        private String realName;
        private String phoneNo;
        private String email;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getEmail() {
            return email;
        }
    }
}
