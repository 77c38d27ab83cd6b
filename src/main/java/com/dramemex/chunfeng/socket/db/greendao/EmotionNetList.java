/*
 * Record for a network sticker category tied to a masterId, with text columns for category, title,
 * description, cover and icon urls, int categoryId and state, and spare string and int slots.
 * EmotionNetDetails rows carry the same category and masterId fields, which is how the two can be
 * matched. Beyond accessors it only has an empty session hook, so it neither keeps a session nor
 * resolves relations.
 */
package com.dramemex.chunfeng.socket.db.greendao;

import com.dramemex.chunfeng.socket.db.greendao.mamager.DaoSession;

/**
 * Network sticker category saved by masterId; its stickers are EmotionNetDetails rows.
 */
public class EmotionNetList {
    /**
     * Boxed Long, so it can be null, as after the no-arg constructor; the int fields cannot.
     */
    private Long id;
    private String category;
    /**
     * Kept beside the String category; the code never derives one from the other, so both must be
     * set.
     */
    private int categoryId;
    private String title;
    private String describes; //  nullable
    private String main_cover_ur;
    private String icon_url;
    private int state;
    private String str1;
    private String str2;
    private int anInt1;
    private int anInt2;
    private int masterId;
    /** Takes the stored columns. */
    public EmotionNetList(Long id, String category, int categoryId, String title, String describes,
            String main_cover_ur, String icon_url, int state, String str1, String str2, int anInt1,
            int anInt2, int masterId) {
        // Assigns each of the thirteen parameters to the field of the same name, unchanged; the
        // order matters because neighbouring parameters often share a type, such as describes,
        // main_cover_ur and icon_url.
        this.id = id;
        this.category = category;
        this.categoryId = categoryId;
        this.title = title;
        this.describes = describes;
        this.main_cover_ur = main_cover_ur;
        this.icon_url = icon_url;
        this.state = state;
        this.str1 = str1;
        this.str2 = str2;
        this.anInt1 = anInt1;
        this.anInt2 = anInt2;
        this.masterId = masterId;
    }
    /**
     * Leaves id and the strings null and categoryId, state and the other ints 0 until set.
     */
    public EmotionNetList() {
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
    public int getCategoryId() {
        return this.categoryId;
    }
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescribes() {
        return this.describes;
    }
    public void setDescribes(String describes) {
        this.describes = describes;
    }
    public String getMain_cover_ur() {
        return this.main_cover_ur;
    }
    public void setMain_cover_ur(String main_cover_ur) {
        this.main_cover_ur = main_cover_ur;
    }
    public String getIcon_url() {
        return this.icon_url;
    }
    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }
    public int getState() {
        return this.state;
    }
    public void setState(int state) {
        this.state = state;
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
    /** called by internal mechanisms; the entity resolves no relations, so it keeps no session. */
    public void __setDaoSession(DaoSession daoSession) {
    }
}
