/*
 * A payment summary on top of WelcomeBaseBean: one ResultBean with a total count, a state flag and
 * an orderList of named line items.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 缴费清单：count 总额，state 为 1 表示已缴清
 */
public class OnLinepaymentBean extends WelcomeBaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The total is its own field and is not recomputed from orderList, so after
         * OrderListBean.setCount changes an item the two values can disagree.
         */
        private int count;
        private int state;
        private List<OrderListBean> orderList;

        public int getCount() {
            return count;
        }

        public int getState() {
            return state;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {
            private String name;
            private int count;

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
