/*
 * Models a reply that lists entries, each a set of text fields for picture, id, order, URI, type,
 * state and name, plus a local isMore flag that the sample lacks. The list sits in dataList on top
 * of BaseBean, and each DataList entry also extends BaseBean. Nothing here parses or sorts:
 * control_order and control_type stay strings, so the reader must convert order or type codes to
 * numbers.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

public class SerivcesBean extends BaseBean {


    /**
     * dataList : [{"control_pic":"控制图片","control_id":1000,"control_order":"控制id","control_url":"控制URI","control_type_name":"控制类型名称","state":"控制状态","control_name":"控制名称","control_type":"控制类型（数字 1系统 2平台（默认） 3 微站）"}]
     */

    private List<DataList> dataList;

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }

    /**
     * Extends BaseBean, so each entry carries whatever BaseBean declares in addition to its own
     * fields.
     */
    public static class DataList extends BaseBean {
        /**
         * control_pic : 控制图片
         * control_id : 1000
         * control_order : 控制id
         * control_url : 控制URI
         * control_type_name : 控制类型名称
         * state : 控制状态
         * control_name : 控制名称
         * control_type : 控制类型（数字 1系统 2平台（默认） 3 微站）
         */

        private String control_pic;
        /**
         * Held as a String although the sample shows the number 1000, so comparisons must use
         * text, as in "1000".equals(id).
         */
        private String control_id;
        private String control_order;
        private String control_url;
        private String control_type_name;
        private String state;
        private String control_name;
        /**
         * The sample codes 1, 2 and 3 are kept as text. An unset value is null, not the sample's
         * default of 2.
         */
        private String control_type;

        public String getControl_pic() {
            return control_pic;
        }

        public void setControl_pic(String control_pic) {
            this.control_pic = control_pic;
        }

        public String getControl_id() {
            return control_id;
        }

        public void setControl_id(String control_id) {
            this.control_id = control_id;
        }

        public String getControl_order() {
            return control_order;
        }

        public void setControl_order(String control_order) {
            this.control_order = control_order;
        }

        public String getControl_url() {
            return control_url;
        }

        public void setControl_url(String control_url) {
            this.control_url = control_url;
        }

        public String getControl_type_name() {
            return control_type_name;
        }

        public void setControl_type_name(String control_type_name) {
            this.control_type_name = control_type_name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getControl_name() {
            return control_name;
        }

        public void setControl_name(String control_name) {
            this.control_name = control_name;
        }

        public String getControl_type() {
            return control_type;
        }

        public void setControl_type(String control_type) {
            this.control_type = control_type;
        }

        /**
         * Not among the sample's keys. It starts as false and changes only through setMore, and
         * its accessors isMore and setMore follow the boolean bean pattern, naming the property
         * more.
         */
        private boolean isMore;

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }
    }
}
