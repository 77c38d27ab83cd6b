/*
 * Response to a like request: the inherited status plus the new like's details, all read-only.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 点赞返回：praise_info 为新加的赞
 */
public class CirclePraiseBean extends BaseBean {
    private PraiseInfoBean praise_info;

    public PraiseInfoBean getPraise_info() {
        return praise_info;
    }

    /**
     * Has the same six fields as CircleBean.DataListBean.PraiseListBean but with getters only;
     * copy them into a PraiseListBean through its setters to add the like to a loaded post.
     */
    public static class PraiseInfoBean {
        private String circle_id;
        private String user_id;
        private String user_name;
        private String create_date;
        private String praise_id;
        private String user_photo;

        public String getCircle_id() {
            return circle_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getPraise_id() {
            return praise_id;
        }

        public String getUser_photo() {
            return user_photo;
        }
    }
}
