/*
 * A news list response extending BaseBean; each DataList entry carries its id, title, abstract and
 * picture as strings, read through getters only.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 新闻列表返回
 */
public class HomeNewsBean extends BaseBean {

    private List<DataList> dataList;

    public List<DataList> getDataList() {
        return dataList;
    }

    public static class DataList {
        /**
         * news_id is a String, so compare ids with equals rather than ==.
         */
        private String news_id;
        private String news_title;
        private String news_abstract;
        private String news_pic;

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNews_abstract() {
            return news_abstract;
        }

        public String getNews_pic() {
            return news_pic;
        }
    }
}
