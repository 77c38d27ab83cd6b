/*
 * A list of parent records on top of WelcomeBaseBean. Each Result has an int id, student and
 * school ids, relationship, name, organization, job and phone, all with setters so a record can be
 * changed in place. Per the class note, complete is the only local field, so it holds whatever a
 * caller last set.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 家长信息列表（迎新 parent 接口 type 4）；complete 为本地标记：这条已保存到服务器
 */
public class ParentInfoBean extends WelcomeBaseBean {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        /**
         * id is 0 when unset, which cannot be told apart from a real id of 0.
         */
        private int id;
        /**
         * stuid and schoolid mirror the fields of the same names in LoginBean.DataList and
         * EnterTokenBean.Result.
         */
        private String stuid;
        private String schoolid;
        private String relationship;
        private String name;
        private String organization;
        private String job;
        private String phone;
        /**
         * false by default; setComplete(true) marks a record as saved, and nothing here resets the
         * flag when other fields change.
         */
        private boolean complete;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStuid() {
            return stuid;
        }

        public void setStuid(String stuid) {
            this.stuid = stuid;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }
    }
}
