/*
 * Response for a page of circle posts, in which each element pairs a post with its likes and
 * replies. Post, like and reply data are almost all strings, so flags, ids and type codes must be
 * compared as strings. Setters let entries be changed in place without reloading the page.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 圈子列表返回：dataList 第一项只带 totalPage（总页数），其后为各条圈子消息
 */
public class CircleBean extends BaseBean {
    /**
     * Index 0 is the page-count element, so post rendering starts at index 1; check a null list
     * before indexing it.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One list element; circleMap, praiseList and replyList matter only on post elements, and
     * unset fields read as null.
     */
    public static class DataListBean {
        /**
         * Page count, read from the first element only; it defaults to 0 elsewhere.
         */
        private int totalPage;
        private CircleMapBean circleMap;
        /**
         * Likes for this post; null when the element has none, so check it before iterating.
         */
        private List<PraiseListBean> praiseList;
        /**
         * Replies for this post; the same null rule as praiseList applies.
         */
        private List<ReplyListBean> replyList;

        public int getTotalPage() {
            return totalPage;
        }

        public CircleMapBean getCircleMap() {
            return circleMap;
        }

        /**
         * This is the only setter on the element; praiseList and replyList have getters only.
         */
        public void setCircleMap(CircleMapBean circleMap) {
            this.circleMap = circleMap;
        }

        public List<PraiseListBean> getPraiseList() {
            return praiseList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * circle_type：0 文字 1 图片 2 视频；praise：当前用户是否已点赞（"1"/"0"）
         */
        public static class CircleMapBean {
            /**
             * Every field except expand is a string, including ids, dates and type codes, so
             * compare them with equals; circle_id also appears on each like and reply entry.
             */
            private String circle_id;
            private String user_id;
            private String nick_name;
            private String photo;
            private String circle_text;
            /**
             * circle_images and circle_thumpic are single strings, and nothing in this class
             * splits them.
             */
            private String circle_images;
            private String circle_thumpic;
            private String circle_type;
            /**
             * create_date is kept exactly as received; no parsing or formatting happens here.
             */
            private String create_date;
            private String praise;
            /**
             * expand is a plain boolean that is false unless setExpand changes it.
             */
            private boolean expand;

            public String getCircle_id() {
                return circle_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            /**
             * The name and photo setters update the entry in place without reloading the page.
             */
            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getCircle_text() {
                return circle_text;
            }

            public String getCircle_images() {
                return circle_images;
            }

            /**
             * Both circle_images and circle_type have setters, so a post's media can be rewritten
             * in place; keep the two consistent.
             */
            public void setCircle_images(String circle_images) {
                this.circle_images = circle_images;
            }

            public String getCircle_thumpic() {
                return circle_thumpic;
            }

            public String getCircle_type() {
                return circle_type;
            }

            public void setCircle_type(String circle_type) {
                this.circle_type = circle_type;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getPraise() {
                return praise;
            }

            /**
             * Flip praise between "1" and "0" here when a like changes, so the entry matches
             * without a reload.
             */
            public void setPraise(String praise) {
                this.praise = praise;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }
        }

        /**
         * Has the same six fields as CirclePraiseBean.PraiseInfoBean, so a like returned by that
         * call can be copied here field by field through the setters.
         */
        public static class PraiseListBean {
            private String circle_id;
            private String user_id;
            private String user_name;
            private String create_date;
            private String praise_id;
            private String user_photo;

            public String getCircle_id() {
                return circle_id;
            }

            public void setCircle_id(String circle_id) {
                this.circle_id = circle_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getPraise_id() {
                return praise_id;
            }

            public void setPraise_id(String praise_id) {
                this.praise_id = praise_id;
            }

            public String getUser_photo() {
                return user_photo;
            }

            public void setUser_photo(String user_photo) {
                this.user_photo = user_photo;
            }
        }

        /**
         * One reply with sender and addressee fields; reply_id is an int, while every other field
         * is a string.
         */
        public static class ReplyListBean {
            private String circle_id;
            private String create_date;
            private String from_user_id;
            private String from_user_name;
            private String from_user_photo;
            private int reply_id;
            private String reply_text;
            /**
             * reply_type is a string code compared with equals; its values are not defined here.
             */
            private String reply_type;
            private String to_user_id;
            private String to_user_name;
            private String to_user_photo;

            public String getCircle_id() {
                return circle_id;
            }

            public void setCircle_id(String circle_id) {
                this.circle_id = circle_id;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getFrom_user_id() {
                return from_user_id;
            }

            public void setFrom_user_id(String from_user_id) {
                this.from_user_id = from_user_id;
            }

            public String getFrom_user_name() {
                return from_user_name;
            }

            public void setFrom_user_name(String from_user_name) {
                this.from_user_name = from_user_name;
            }

            public String getFrom_user_photo() {
                return from_user_photo;
            }

            public void setFrom_user_photo(String from_user_photo) {
                this.from_user_photo = from_user_photo;
            }

            public int getReply_id() {
                return reply_id;
            }

            /**
             * Every field has a setter, so a reply can be built up field by field.
             */
            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public String getReply_text() {
                return reply_text;
            }

            public void setReply_text(String reply_text) {
                this.reply_text = reply_text;
            }

            public String getReply_type() {
                return reply_type;
            }

            public void setReply_type(String reply_type) {
                this.reply_type = reply_type;
            }

            public String getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(String to_user_id) {
                this.to_user_id = to_user_id;
            }

            public String getTo_user_name() {
                return to_user_name;
            }

            public void setTo_user_name(String to_user_name) {
                this.to_user_name = to_user_name;
            }

            public String getTo_user_photo() {
                return to_user_photo;
            }

            public void setTo_user_photo(String to_user_photo) {
                this.to_user_photo = to_user_photo;
            }
        }
    }
}
