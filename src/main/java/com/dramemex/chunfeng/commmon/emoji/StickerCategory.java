/*
 * Immutable value holding a category's name, title, sort order and an untyped data payload; the
 * system flag accepted by the constructor is dropped.
 */
package com.dramemex.chunfeng.commmon.emoji;

/**
 * 贴图分类；data 为该分类的表情数据（热门为 List&lt;EmojiHot.ResultBean&gt;，网络表情包为 EmojiNetBean.ResultBean）；
 * system（是否系统贴图）不保存，没有地方读取
 */
public class StickerCategory {
    private String name;
    private String title;
    private int order;
    /**
     * Untyped, so each reader must cast it to the type it expects for that category.
     */
    private Object data;

    public StickerCategory(String name, String title, boolean system, int order, Object data) {
        this.name = name;
        this.title = title;
        this.order = order;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public Object getData() {
        return data;
    }
}
