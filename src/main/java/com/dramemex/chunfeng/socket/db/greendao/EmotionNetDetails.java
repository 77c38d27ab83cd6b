package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * One sticker of a network sticker category, matched by category and masterId.
 */
public class EmotionNetDetails {
    /**
     * Boxed id; EmotionNetList ids are copied here by setEmotionNetList.
     */
    private Long id;
    private String category;
    private String title;
    private String thumbnail_url;
    private String gif_url;
    /**
     * Plain ints, so a row from the no-arg constructor has width and height 0.
     */
    private int w;
    private int h;
    private String str1;
    private String str2;
    private int anInt1;
    private int anInt2;
    private int masterId;
    /** Takes the stored columns. */
    public EmotionNetDetails(Long id, String category, String title, String thumbnail_url,
            String gif_url, int w, int h, String str1, String str2, int anInt1, int anInt2,
            int masterId) {
        // Arguments go by position; w and h, then anInt1, anInt2 and masterId, are adjacent ints,
        // so a swap among them compiles unnoticed.
        this.id = id;
        this.category = category;
        this.title = title;
        this.thumbnail_url = thumbnail_url;
        this.gif_url = gif_url;
        this.w = w;
        this.h = h;
        this.str1 = str1;
        this.str2 = str2;
        this.anInt1 = anInt1;
        this.anInt2 = anInt2;
        this.masterId = masterId;
    }
    /**
     * Leaves every string and id null and every int 0.
     */
    public EmotionNetDetails() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getCategory() {
        return this.category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getThumbnail_url() {
        return this.thumbnail_url;
    }
    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
    public String getGif_url() {
        return this.gif_url;
    }
    public void setGif_url(String gif_url) {
        this.gif_url = gif_url;
    }
    public int getW() {
        return this.w;
    }
    public void setW(int w) {
        this.w = w;
    }
    public int getH() {
        return this.h;
    }
    public void setH(int h) {
        this.h = h;
    }
    public String getStr1() {
        return this.str1;
    }
    public void setStr1(String str1) {
        this.str1 = str1;
    }
    public String getStr2() {
        return this.str2;
    }
    public void setStr2(String str2) {
        this.str2 = str2;
    }
    public int getAnInt1() {
        return this.anInt1;
    }
    public void setAnInt1(int anInt1) {
        this.anInt1 = anInt1;
    }
    public int getAnInt2() {
        return this.anInt2;
    }
    public void setAnInt2(int anInt2) {
        this.anInt2 = anInt2;
    }
    public int getMasterId() {
        return this.masterId;
    }
    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }
    /** called by internal mechanisms, do not call yourself. */
    public void setEmotionNetList(EmotionNetList emotionNetList) {
        // Setting the relation rewrites id to the related row's id, or null for null; the row itself is
        // not kept, as nothing reads it.
        id = emotionNetList == null ? null : emotionNetList.getId();
    }
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
