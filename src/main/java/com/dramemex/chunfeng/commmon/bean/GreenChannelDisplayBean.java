/*
 * Models a reply that carries one result object made of two parts: a summary record holding fields
 * such as application_amount, household_monthly_income and family_population, and a list of member
 * rows. Both parts repeat stuid and schoolid, so rows can be matched to the summary by those
 * values, but nothing here checks that they agree. Most fields are text, while each record's id is
 * a primitive int that reads 0 until set. Reading goes through result, then greenchannel or
 * members, and any of these can be null until its setter runs.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * Unlike GreenChannelBean, result here is a single object rather than a list.
 */
public class GreenChannelDisplayBean extends WelcomeBaseBean {

    /**
     * result : {"greenchannel":{"application_amount":"申请金额","household_registration_type":"户籍类别","poverty_proof":"贫困证明","schoolid":"学校id","per_capita_monthly_income":"人均月收入","id":1094,"family_type":"家庭类型","household_monthly_income":"家庭月收入","stuid":"学生id","poverty_explain":"贫困证明","family_population":"家庭人口"},"members":[{"schoolid":"学校id","occupation":"职业","name":"成员名称","organization":"所在单位","stuid":"学生id","political_outlook":"政治面貌","position":"称谓","id":1094,"relationship":"关系"},{"schoolid":"学校id","occupation":"职业","name":"成员名称","organization":"所在单位","stuid":"学生id","political_outlook":"政治面貌","position":"称谓","id":1094,"relationship":"关系"}]}
     */

    private ResultBean result;

    /**
     * Returns the stored object directly; it is null until setResult is called.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the summary with its member rows. The sample shows two rows, but the list may have
     * any length, including zero.
     */
    public static class ResultBean {
        /**
         * greenchannel : {"application_amount":"申请金额","household_registration_type":"户籍类别","poverty_proof":"贫困证明","schoolid":"学校id","per_capita_monthly_income":"人均月收入","id":1094,"family_type":"家庭类型","household_monthly_income":"家庭月收入","stuid":"学生id","poverty_explain":"贫困证明","family_population":"家庭人口"}
         * members : [{"schoolid":"学校id","occupation":"职业","name":"成员名称","organization":"所在单位","stuid":"学生id","political_outlook":"政治面貌","position":"称谓","id":1094,"relationship":"关系"},{"schoolid":"学校id","occupation":"职业","name":"成员名称","organization":"所在单位","stuid":"学生id","political_outlook":"政治面貌","position":"称谓","id":1094,"relationship":"关系"}]
         */

        private GreenchannelBean greenchannel;
        /**
         * Holds MembersBean references in the order they were set. No copy is made, so edits
         * through getMembers change this bean.
         */
        private List<MembersBean> members;

        public GreenchannelBean getGreenchannel() {
            return greenchannel;
        }

        public void setGreenchannel(GreenchannelBean greenchannel) {
            this.greenchannel = greenchannel;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        /**
         * Incomes, population and amount are all Strings, and no arithmetic is done here.
         * per_capita_monthly_income is stored as given, not computed: a household_monthly_income
         * of 6000 with a family_population of 4 would suggest 1500, but nothing checks that.
         */
        public static class GreenchannelBean {
            /**
             * application_amount : 申请金额
             * household_registration_type : 户籍类别
             * poverty_proof : 贫困证明
             * schoolid : 学校id
             * per_capita_monthly_income : 人均月收入
             * id : 1094
             * family_type : 家庭类型
             * household_monthly_income : 家庭月收入
             * stuid : 学生id
             * poverty_explain : 贫困证明
             * family_population : 家庭人口
             */

            private String application_amount;
            private String household_registration_type;
            private String poverty_proof;
            private String schoolid;
            private String per_capita_monthly_income;
            /**
             * A primitive int, so a never-set id reads as 0 rather than null. Test for 0 to detect
             * it.
             */
            private int id;
            private String family_type;
            private String household_monthly_income;
            private String stuid;
            /**
             * Its own field with its own accessors, independent of poverty_proof; setting one
             * leaves the other unchanged.
             */
            private String poverty_explain;
            private String family_population;

            public String getApplication_amount() {
                return application_amount;
            }

            public void setApplication_amount(String application_amount) {
                this.application_amount = application_amount;
            }

            public String getPoverty_proof() {
                return poverty_proof;
            }

            public void setPoverty_proof(String poverty_proof) {
                this.poverty_proof = poverty_proof;
            }

            public String getPoverty_explain() {
                return poverty_explain;
            }

            public void setPoverty_explain(String poverty_explain) {
                this.poverty_explain = poverty_explain;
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

            public String getHousehold_monthly_income() {
                return household_monthly_income;
            }

            public void setHousehold_monthly_income(String household_monthly_income) {
                this.household_monthly_income = household_monthly_income;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFamily_type() {
                return family_type;
            }

            public void setFamily_type(String family_type) {
                this.family_type = family_type;
            }

            public String getHousehold_registration_type() {
                return household_registration_type;
            }

            public void setHousehold_registration_type(String household_registration_type) {
                this.household_registration_type = household_registration_type;
            }

            public String getFamily_population() {
                return family_population;
            }

            public void setFamily_population(String family_population) {
                this.family_population = family_population;
            }

            public String getPer_capita_monthly_income() {
                return per_capita_monthly_income;
            }

            public void setPer_capita_monthly_income(String per_capita_monthly_income) {
                this.per_capita_monthly_income = per_capita_monthly_income;
            }
        }

        /**
         * One member row. It repeats stuid and schoolid so each row can be tied back to its
         * student on its own. Its int id is a separate field from the summary's id, even though
         * the sample shows the same number for both.
         */
        public static class MembersBean {
            /**
             * schoolid : 学校id
             * occupation : 职业
             * name : 成员名称
             * organization : 所在单位
             * stuid : 学生id
             * political_outlook : 政治面貌
             * position : 称谓
             * id : 1094
             * relationship : 关系
             */

            private String schoolid;
            private String occupation;
            private String name;
            private String organization;
            private String stuid;
            private String political_outlook;
            /**
             * position and relationship are separate text fields with no link between them, so
             * each must be set on its own.
             */
            private String position;
            private int id;
            private String relationship;

            public String getOccupation() {
                return occupation;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            public String getPolitical_outlook() {
                return political_outlook;
            }

            public void setPolitical_outlook(String political_outlook) {
                this.political_outlook = political_outlook;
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

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }


            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getRelationship() {
                return relationship;
            }

            public void setRelationship(String relationship) {
                this.relationship = relationship;
            }
        }
    }
}
