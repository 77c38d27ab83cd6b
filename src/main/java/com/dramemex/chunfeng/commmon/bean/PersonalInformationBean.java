/*
 * Carries a new student's registration record from the welcome service: the inherited status flag
 * and message, and one nested ResultBean. ResultBean holds identity, schooling, contact, location
 * and image fields. Every field is a String with only a getter, so the record is read-only to app
 * code and is filled only through deserialization. Province, city and area each appear twice, as a
 * name and as a separate id string.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 新生学籍信息（birthdate 为毫秒时间戳）
 */
public class PersonalInformationBean extends WelcomeBaseBean {
    /**
     * Null when the reply was not deserialized into it; check it before reading any field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        /**
         * Kept as a String even though it holds a number, so callers must parse it (for example
         * with Long.parseLong) before building a date. A blank or missing value makes that parse
         * throw.
         */
        private String birthdate;
        private String sex;
        private String nation;
        private String residence;
        private String id_number;
        private String political_status;
        private String graduate_school;
        private String major;
        private String t_class;
        private String phone;
        private String emergent_phone;
        private String reward_penaltie;
        private String sch_role;
        /**
         * Each place level has a name field and a separate id field; they are independent values,
         * so setting one never updates the other.
         */
        private String province;
        private String provinceid;
        private String city;
        private String cityid;
        private String area;
        private String areaid;
        private String address_detail;
        /**
         * The image fields are plain strings; nothing in this class checks that they hold usable
         * URIs.
         */
        private String idcardFImgUri;
        private String idcardBImgUri;
        private String residenceImgUri;
        private String residenceManImgUri;
        private String militar_service_imgUri;
        private String acceptanceImgUri;
        private String personal_photo;

        public String getName() {
            return name;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getSex() {
            return sex;
        }

        public String getNation() {
            return nation;
        }

        public String getResidence() {
            return residence;
        }

        public String getId_number() {
            return id_number;
        }

        public String getPolitical_status() {
            return political_status;
        }

        public String getGraduate_school() {
            return graduate_school;
        }

        public String getMajor() {
            return major;
        }

        public String getT_class() {
            return t_class;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmergent_phone() {
            return emergent_phone;
        }

        public String getReward_penaltie() {
            return reward_penaltie;
        }

        public String getSch_role() {
            return sch_role;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public String getCity() {
            return city;
        }

        public String getCityid() {
            return cityid;
        }

        public String getArea() {
            return area;
        }

        public String getAreaid() {
            return areaid;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getIdcardFImgUri() {
            return idcardFImgUri;
        }

        public String getIdcardBImgUri() {
            return idcardBImgUri;
        }

        public String getResidenceImgUri() {
            return residenceImgUri;
        }

        public String getResidenceManImgUri() {
            return residenceManImgUri;
        }

        public String getMilitar_service_imgUri() {
            return militar_service_imgUri;
        }

        public String getAcceptanceImgUri() {
            return acceptanceImgUri;
        }

        public String getPersonal_photo() {
            return personal_photo;
        }
    }
}
