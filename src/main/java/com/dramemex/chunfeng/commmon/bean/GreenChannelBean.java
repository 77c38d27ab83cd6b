/*
 * Holds a decoded reply whose result is a list of per-student records. Each record is a flat set
 * of String fields covering location, family, fees, contacts and uploaded image URIs. The outer
 * class only carries that list on top of WelcomeBaseBean. ResultBean does no parsing, checking or
 * conversion: every amount, count and id stays text, and every field reads as null until its
 * setter runs. Code that fills or reads the form works record by record through these getters and
 * setters.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * Adds exactly one field, the result list, to whatever WelcomeBaseBean declares.
 */
public class GreenChannelBean extends WelcomeBaseBean {


    /**
     * result : [{"recept_content":"备注信息","area":"区","city":"市","eceipt_num":"回执编号","explain":"说明","poverty_proof":"扶贫办","province":"省","receipt_uri":"回执图片uri","receipt_num":"回执编号","residenceManImgUri":"承诺书(学生)","idcardBImgUri":"身份证反面","stuid":"学生唯一id","appellation":"称呼","money":"金额","population":"总人数","email":"邮箱","tuition_bookfee":"学费和书费(1_2)","f_contacts":"家长姓名","income":"收入","schoolid":"学校编号","residenceImgUri":"户口本照片","year":"年，_隔开","commitmentImgUri":"承诺书（家长）","living":"生活费(1_2)","idcardFImgUri":"身份证反面"}]
     */


    private List<ResultBean> result;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean; it is null until setResult is called.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the given reference as is, with no copy and no null check, so a null or empty list is
     * stored exactly as passed.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One record. It declares every key of the sample above, plus provinceid, cityid, areaid,
     * detail and f_contacts_phone, which the sample lacks. Every field is a String, so values that
     * look numeric, such as money, population or income, must be parsed by the reader.
     */
    public static class ResultBean {
        /**
         * recept_content : 备注信息
         * area : 区
         * city : 市
         * eceipt_num : 回执编号
         * explain : 说明
         * poverty_proof : 扶贫办
         * province : 省
         * receipt_uri : 回执图片uri
         * receipt_num : 回执编号
         * residenceManImgUri : 承诺书(学生)
         * idcardBImgUri : 身份证反面
         * stuid : 学生唯一id
         * appellation : 称呼
         * money : 金额
         * population : 总人数
         * email : 邮箱
         * tuition_bookfee : 学费和书费(1_2)
         * f_contacts : 家长姓名
         * income : 收入
         * schoolid : 学校编号
         * residenceImgUri : 户口本照片
         * year : 年，_隔开
         * commitmentImgUri : 承诺书（家长）
         * living : 生活费(1_2)
         * idcardFImgUri : 身份证反面
         */

        private String recept_content;
        /**
         * Field names match the sample's JSON keys letter for letter, including underscores and
         * mixed case; renaming a field breaks that match.
         */
        private String area;
        private String city;
        /**
         * Separate from receipt_num below: each has its own getter and setter, and setting one
         * never changes the other.
         */
        private String eceipt_num;
        private String explain;
        /**
         * province, city and area hold names, while their id counterparts are provinceid, cityid
         * and areaid further down. Nothing keeps a name and its id in step, so set both of a pair
         * together.
         */
        private String province;
        private String receipt_uri;
        private String receipt_num;
        private String residenceManImgUri;
        private String idcardBImgUri;
        /**
         * Kept as text, so an id with leading zeros, or one longer than an int allows, survives
         * unchanged.
         */
        private String stuid;
        private String appellation;
        /**
         * Nothing here checks that this is a number, so parsing it can fail on an empty or
         * malformed value.
         */
        private String money;
        private String population;
        private String email;
        /**
         * The sample shows two parts joined by an underscore; this class stores the whole string
         * and never splits it.
         */
        private String tuition_bookfee;
        private String f_contacts;
        private String income;
        private String schoolid;
        private String residenceImgUri;
        /**
         * Stored as one string even when it lists several years; nothing in this class splits it.
         */
        private String year;
        private String commitmentImgUri;
        private String living;
        private String idcardFImgUri;
        private String provinceid;
        private String cityid;
        private String areaid;
        private String detail;
        /**
         * Kept as text with no format check, so leading zeros and a plus sign are preserved.
         */
        private String f_contacts_phone;
        private String poverty_proof;

        /**
         * Accessor order differs from field order. Each getter and setter touches only its own
         * field and has no side effects.
         */
        public String getPoverty_proof() {
            return poverty_proof;
        }

        public void setPoverty_proof(String poverty_proof) {
            this.poverty_proof = poverty_proof;
        }

        public String getF_contacts_phone() {
            return f_contacts_phone;
        }

        public void setF_contacts_phone(String f_contacts_phone) {
            this.f_contacts_phone = f_contacts_phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getResidenceManImgUri() {
            return residenceManImgUri;
        }

        public void setResidenceManImgUri(String residenceManImgUri) {
            this.residenceManImgUri = residenceManImgUri;
        }

        public String getStuid() {
            return stuid;
        }

        public void setStuid(String stuid) {
            this.stuid = stuid;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getPopulation() {
            return population;
        }

        public void setPopulation(String population) {
            this.population = population;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getF_contacts() {
            return f_contacts;
        }

        public void setF_contacts(String f_contacts) {
            this.f_contacts = f_contacts;
        }

        public String getAppellation() {
            return appellation;
        }

        public void setAppellation(String appellation) {
            this.appellation = appellation;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTuition_bookfee() {
            return tuition_bookfee;
        }

        public void setTuition_bookfee(String tuition_bookfee) {
            this.tuition_bookfee = tuition_bookfee;
        }

        public String getLiving() {
            return living;
        }

        public void setLiving(String living) {
            this.living = living;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getCommitmentImgUri() {
            return commitmentImgUri;
        }

        public void setCommitmentImgUri(String commitmentImgUri) {
            this.commitmentImgUri = commitmentImgUri;
        }

        public String getResidenceImgUri() {
            return residenceImgUri;
        }

        public void setResidenceImgUri(String residenceImgUri) {
            this.residenceImgUri = residenceImgUri;
        }

        /**
         * idcardFImgUri and idcardBImgUri are separate URI strings. The bean holds only the text
         * and never loads or checks the images.
         */
        public String getIdcardFImgUri() {
            return idcardFImgUri;
        }

        public void setIdcardFImgUri(String idcardFImgUri) {
            this.idcardFImgUri = idcardFImgUri;
        }

        public String getIdcardBImgUri() {
            return idcardBImgUri;
        }

        public void setIdcardBImgUri(String idcardBImgUri) {
            this.idcardBImgUri = idcardBImgUri;
        }

        public String getReceipt_num() {
            return receipt_num;
        }

        public void setReceipt_num(String receipt_num) {
            this.receipt_num = receipt_num;
        }

        /**
         * Only the URI text of the image is kept, not the image itself.
         */
        public String getReceipt_uri() {
            return receipt_uri;
        }

        public void setReceipt_uri(String receipt_uri) {
            this.receipt_uri = receipt_uri;
        }

        public String getRecept_content() {
            return recept_content;
        }

        public void setRecept_content(String recept_content) {
            this.recept_content = recept_content;
        }


        public String getSchoolid() {
            return schoolid;
        }

        public void setSchoolid(String schoolid) {
            this.schoolid = schoolid;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getEceipt_num() {
            return eceipt_num;
        }

        public void setEceipt_num(String eceipt_num) {
            this.eceipt_num = eceipt_num;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
