/*
 * Read-only picture message content, in which the thumbnail and the full image share one Image
 * type.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 图片消息（chatType 2）的内容：缩略图和原图
 */
public class ChatPicBean {
    private Image thumb;
    private Image preview;

    public Image getThumb() {
        return thumb;
    }

    public Image getPreview() {
        return preview;
    }

    public static class Image {
        private String uri;
        /**
         * Pixel dimensions as ints; each is zero when it was never set.
         */
        private int imageW;
        private int imageH;

        public String getUri() {
            return uri;
        }

        public int getImageW() {
            return imageW;
        }

        public int getImageH() {
            return imageH;
        }
    }
}
