/*
 * Container for two serializable option types: a single option, and a list wrapper that can be
 * placed in an Intent or Bundle.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通用选项：txt_one 为编号，txt_two 为显示文字；Mydata 把一组选项装进 Intent 传给选择页
 */
public class AllBean {

    public static class Mydata implements Serializable {
        /**
         * The field shares its name with its element type txt_list; the list is null until it is
         * set.
         */
        private List<txt_list> txt_list;

        public List<txt_list> getTxt_list() {
            return txt_list;
        }

        public void setTxt_list(List<txt_list> txt_list) {
            this.txt_list = txt_list;
        }
    }

    public static class txt_list implements Serializable {
        private String txt_one;
        private String txt_two;

        public String getTxt_one() {
            return txt_one;
        }

        public void setTxt_one(String txt_one) {
            this.txt_one = txt_one;
        }

        public String getTxt_two() {
            return txt_two;
        }

        public void setTxt_two(String txt_two) {
            this.txt_two = txt_two;
        }
    }
}
