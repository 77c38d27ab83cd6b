/*
 * Wraps the user-lookup reply: the fields shared through BaseBean plus a list of user entries,
 * each with an int id and string name, photo, cf_no and gender.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 查询用户信息返回
 */
public class QryuserinfoBean extends BaseBean {

    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Implements Serializable so a whole entry can be put into a Bundle or Intent extra.
     */
    public static class DataListBean implements Serializable {
        private int user_id;
        private String user_name;
        private String photo;
        private String cf_no;
        private String gender;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getCf_no() {
            return cf_no;
        }

        public String getGender() {
            return gender;
        }
    }
}
