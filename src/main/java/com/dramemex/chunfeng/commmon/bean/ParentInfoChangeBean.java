/*
 * Holds the reply to the call that saves a parent entry: the status flag and message inherited
 * from WelcomeBaseBean, plus one nested record that echoes the saved parent's fields.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 新增家长信息的返回（迎新 parent 接口 type 1）
 */
public class ParentInfoChangeBean extends WelcomeBaseBean {
    /**
     * Null until deserialization fills it; there is no setter, so app code can only read the
     * record.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Only getters are exposed, so these values can only be set by reflection-based
     * deserialization, never by app code.
     */
    public static class ResultBean {
        private int id;
        private String stuid;
        private String schoolid;
        private String relationship;
        private String name;
        private String organization;
        private String job;
        private String phone;

        public int getId() {
            return id;
        }

        public String getStuid() {
            return stuid;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getName() {
            return name;
        }

        public String getOrganization() {
            return organization;
        }

        public String getJob() {
            return job;
        }

        public String getPhone() {
            return phone;
        }
    }
}
