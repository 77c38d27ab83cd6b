/*
 * Plain sticker record: a row id, category, title, url, two spare strings, int columns w, h,
 * anInt1 and anInt2, and masterId. It has only constructors and accessors, with no session hook or
 * relation setter, so no code here links it to another row.
 */
package com.dramemex.chunfeng.socket.db.greendao;

/**
 * Sticker saved by masterId, grouped by category (e.g. "热门").
 */
public class EmojiList {
    /**
     * Boxed Long, so unlike the int fields it can be null, as it is after the no-arg constructor.
     */
    private Long id;
    private String category;
    private String title;
    private String url;
    private int w;
    private int h;
    private String str1; //  spare, nullable
    private String str2; //  spare, nullable
    private int anInt1;
    private int anInt2;
    private int masterId;
    /**
     * Takes every column in field order; runs of neighbouring parameters share a type (category,
     * title, url, or anInt1, anInt2, masterId), so swapped arguments still compile.
     */
    public EmojiList(Long id, String category, String title, String url, int w, int h, String str1,
            String str2, int anInt1, int anInt2, int masterId) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.url = url;
        this.w = w;
        this.h = h;
        this.str1 = str1;
        this.str2 = str2;
        this.anInt1 = anInt1;
        this.anInt2 = anInt2;
        this.masterId = masterId;
    }
    /**
     * Leaves id and the strings null and every int 0 until the setters run.
     */
    public EmojiList() {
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
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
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
}
