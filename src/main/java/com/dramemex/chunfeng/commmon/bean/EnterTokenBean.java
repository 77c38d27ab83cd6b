/*
 * A read-only holder: an xeach flag, a message, and a Result carrying quality, schoolid and stuid,
 * exposed through getters only.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * token 登录迎新返回
 */
public class EnterTokenBean {
    private boolean xeach;
    private String message;
    private Result result;

    public boolean isXeach() {
        return xeach;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * quality is an int while schoolid and stuid are strings, matching the fields of the same
         * names in LoginBean.DataList.
         */
        private int quality;
        private String schoolid;
        private String stuid;

        public int getQuality() {
            return quality;
        }

        public String getSchoolid() {
            return schoolid;
        }

        public String getStuid() {
            return stuid;
        }
    }
}
