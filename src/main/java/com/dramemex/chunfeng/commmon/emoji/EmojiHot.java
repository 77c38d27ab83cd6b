/*
 * Wraps the popular-expression reply: the inherited status fields plus a list of entries, each
 * with a title, an image url, and int w and h, all settable.
 */
package com.dramemex.chunfeng.commmon.emoji;

import com.dramemex.chunfeng.commmon.bean.WelcomeBaseBean;

import java.util.List;

/**
 * 热门表情
 */
public class EmojiHot extends WelcomeBaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private String url;
        /**
         * w and h are ints that stay 0 when absent; EmotionLayout passes them along with the url
         * when such an entry is picked.
         */
        private int w;
        private int h;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }
}
