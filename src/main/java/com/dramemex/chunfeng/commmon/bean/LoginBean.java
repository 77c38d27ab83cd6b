/*
 * A login response extending BaseBean; dataList is a single DataList object, not a list, holding
 * the signed-in user's token, ids, contact fields, role and student fields, all read through
 * getters.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 登录返回：dataList 为登录用户信息
 */
public class LoginBean extends BaseBean {

    private DataList dataList;

    public DataList getDataList() {
        return dataList;
    }

    public static class DataList {
        /**
         * token_id and id are Strings, while other classes here use int user ids, so comparing
         * them needs a conversion.
         */
        private String token_id;
        private String id;
        private String login_name;
        private String cf_no;
        private String mobile;
        private String gender;
        private String address;
        private String photo;
        private String email;
        private String user_role;
        private String reg_state;
        /**
         * auditor is false when unset.
         */
        private boolean auditor;//是否审核员
        /**
         * Since 0 is also the default of an unset int, a 0 here cannot be told apart from an
         * absent value.
         */
        private int quality;//新生类别，非新生为 -1
        /**
         * schoolid and stuid match the fields of the same names in EnterTokenBean.Result.
         */
        private String schoolid;
        private String stuid;
        private String id_number;

        public String getToken_id() {
            return token_id;
        }

        public String getId() {
            return id;
        }

        public String getLogin_name() {
            return login_name;
        }

        public String getCf_no() {
            return cf_no;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGender() {
            return gender;
        }

        public String getAddress() {
            return address;
        }

        public String getPhoto() {
            return photo;
        }

        public String getEmail() {
            return email;
        }

        public String getUser_role() {
            return user_role;
        }

        public String getReg_state() {
            return reg_state;
        }

        public boolean isAuditor() {
            return auditor;
        }

        public int getQuality() {
            return quality;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public String getStuid() {
            return stuid;
        }

        public String getId_number() {
            return id_number;
        }
    }
}
