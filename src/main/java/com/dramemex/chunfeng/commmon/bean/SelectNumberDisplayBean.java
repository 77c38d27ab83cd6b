/*
 * Wraps the reply that describes an already chosen number: the inherited status fields and one
 * nested record with the holder's phone, name, ID number, delivery type and address parts.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 已选号码信息：type 1 邮寄到家，0 到校领取
 */
public class SelectNumberDisplayBean extends WelcomeBaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String phone;
        private String username;
        private String id_number;
        /**
         * A plain int, so a reply without this key leaves it at 0, which the class comment reads
         * as collection at school.
         */
        private int type;
        private String province;
        private String city;
        private String area;
        private String address_detail;

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getId_number() {
            return id_number;
        }

        public int getType() {
            return type;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress_detail() {
            return address_detail;
        }
    }
}
