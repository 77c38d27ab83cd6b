/*
 * A list of options on top of WelcomeBaseBean, each with an int type, a name, an int count and a
 * detail string, read through getters only.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 某一项缴费的可选档位
 */
public class OnLinePayTypeBean extends WelcomeBaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int type;
        private String name;
        /**
         * count is an int, so it holds whole numbers only.
         */
        private int count;
        private String detail;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public String getDetail() {
            return detail;
        }
    }
}
