/*
 * Holds a three-level response payload: the outer bean carries a result, a message, an untyped
 * action and the boolean xeach, while ResultBean holds untyped user info and a list of per-date
 * trend entries. Every level is plain fields with getters and setters and no checks, so each
 * reference field starts as null.
 */
package com.dramemex.chunfeng.sport_motion;

import java.util.List;

public class StepCountRecentlyBean {

    private ResultBean result;
    /**
     * Typed as Object, so callers must cast before using it.
     */
    private Object action;
    private String message;
    /**
     * Defaults to false until setXeach is called.
     */
    private boolean xeach;

    public boolean isXeach() {
        return xeach;
    }

    public void setXeach(boolean xeach) {
        this.xeach = xeach;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private Object sportUserInfo;
        /**
         * May be null or empty; nothing here checks it before callers iterate.
         */
        private List<SportTrendRecentListBean> sportTrendRecentList;

        public Object getSportUserInfo() {
            return sportUserInfo;
        }

        public void setSportUserInfo(Object sportUserInfo) {
            this.sportUserInfo = sportUserInfo;
        }

        public List<SportTrendRecentListBean> getSportTrendRecentList() {
            return sportTrendRecentList;
        }

        public void setSportTrendRecentList(List<SportTrendRecentListBean> sportTrendRecentList) {
            this.sportTrendRecentList = sportTrendRecentList;
        }

        public static class SportTrendRecentListBean {

            /**
             * Date tag and total are kept as strings, so callers must parse them.
             */
            private String dateTag;
            /**
             * Untyped, unlike total, so callers must check its runtime type.
             */
            private Object calorie;
            private String total;

            public String getDateTag() {
                return dateTag;
            }

            public void setDateTag(String dateTag) {
                this.dateTag = dateTag;
            }

            public Object getCalorie() {
                return calorie;
            }

            public void setCalorie(Object calorie) {
                this.calorie = calorie;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}
