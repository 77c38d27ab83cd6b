/*
 * Carries the server's answer to posting a circle comment: the shared response fields come from
 * BaseBean, and reply_info holds the one new comment, read only through getters since nothing in
 * this class writes a field.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 评论返回：reply_info 为新加的评论
 */
public class CircleReplyBean extends BaseBean {
    private ReplyInfoBean reply_info;

    public ReplyInfoBean getReply_info() {
        return reply_info;
    }

    public static class ReplyInfoBean {
        private String circle_id;
        private String create_date;
        private String from_user_id;
        private String from_user_name;
        private String from_user_photo;
        /**
         * reply_id is the only numeric field; every other reply attribute, including circle_id and
         * both user ids, is a String, so comparing it with an int id needs a conversion on one
         * side.
         */
        private int reply_id;
        private String reply_text;
        private String reply_type;
        private String to_user_id;
        private String to_user_name;
        private String to_user_photo;

        public String getCircle_id() {
            return circle_id;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getFrom_user_id() {
            return from_user_id;
        }

        public String getFrom_user_name() {
            return from_user_name;
        }

        public String getFrom_user_photo() {
            return from_user_photo;
        }

        public int getReply_id() {
            return reply_id;
        }

        public String getReply_text() {
            return reply_text;
        }

        public String getReply_type() {
            return reply_type;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public String getTo_user_photo() {
            return to_user_photo;
        }
    }
}
