/*
 * A serializable media entry whose fields are all filled through setters; the three boolean flags
 * default to false, so an entry built without setNet(true) reads as a local path and one without
 * setVideo(true) reads as an image.
 */
package com.dramemex.chunfeng.commmon.bean;

import java.io.Serializable;

/**
 * 图片/视频浏览页的一项：txt_url 为地址（net 为 true 时是网络地址，否则是本地路径），
 * video 为 true 时 txt_other 为视频封面，check 表示当前打开的那一项
 */
public class ItemImageUrlListOriginal implements Serializable {
    private String txt_id;
    private String txt_url;
    private String txt_other;
    /**
     * content is a separate text field beside the URL, and no rule here ties it to the flags.
     */
    private String content;
    private boolean net;
    private boolean video;
    /**
     * check is per-item state; keeping at most one entry true in a list is up to the caller.
     */
    private boolean check;

    public void setTxt_id(String txt_id) {
        this.txt_id = txt_id;
    }

    public String getTxt_url() {
        return txt_url;
    }

    public void setTxt_url(String txt_url) {
        this.txt_url = txt_url;
    }

    public String getTxt_other() {
        return txt_other;
    }

    public void setTxt_other(String txt_other) {
        this.txt_other = txt_other;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isNet() {
        return net;
    }

    public void setNet(boolean net) {
        this.net = net;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
