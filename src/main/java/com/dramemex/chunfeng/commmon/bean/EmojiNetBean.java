/*
 * A deserialized list of emoji packs on top of WelcomeBaseBean. Each ResultBean describes one pack
 * with its icon, cover, description and state, plus the list of EmoticonDetailsBean items inside
 * it. Unlike the outer list, every nested field has a setter, so callers can edit a pack or its
 * items in place.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.util.List;

/**
 * 表情包列表：state 为 1 表示用户已收藏
 */
public class EmojiNetBean extends WelcomeBaseBean {
    /**
     * Only a getter: the list itself cannot be replaced through this class, but its elements stay
     * mutable.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Also used as the result type of EmojiNetDetailsBean, so any change here changes both
     * responses.
     */
    public static class ResultBean {
        private int id;
        private String name;
        private String icon_url;
        private String main_cover_url;
        private String describes;
        /**
         * An int, not a boolean; any value other than 1 reads as not collected, and an unset field
         * is 0.
         */
        private int state;
        /**
         * Null until set, since the field has no initializer.
         */
        private List<EmoticonDetailsBean> emoticonDetails;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getMain_cover_url() {
            return main_cover_url;
        }

        public void setMain_cover_url(String main_cover_url) {
            this.main_cover_url = main_cover_url;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<EmoticonDetailsBean> getEmoticonDetails() {
            return emoticonDetails;
        }

        public void setEmoticonDetails(List<EmoticonDetailsBean> emoticonDetails) {
            this.emoticonDetails = emoticonDetails;
        }

        /**
         * One emoticon of a pack: a name, two image URLs and two int values, all with getters and
         * setters.
         */
        public static class EmoticonDetailsBean {
            private String name;
            private String gif_url;
            private String thumbnail_url;
            private int w;
            private int h;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGif_url() {
                return gif_url;
            }

            public void setGif_url(String gif_url) {
                this.gif_url = gif_url;
            }

            public String getThumbnail_url() {
                return thumbnail_url;
            }

            public void setThumbnail_url(String thumbnail_url) {
                this.thumbnail_url = thumbnail_url;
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
}
