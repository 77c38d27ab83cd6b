/*
 * Read-only row for a multi-type list adapter: getItemType returns the type passed to the
 * constructor, so the adapter picks each row's layout by that value.
 */
package com.dramemex.chunfeng.commmon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页标签设置项：content 为标签（HOME、MESSAGE、CONTACTS、ME），itemType 1 不可删除，2 可删除
 */
public class TabarSettingEntity implements MultiItemEntity {
    private int itemType;
    private String content;

    public TabarSettingEntity(int itemType, String content) {
        this.itemType = itemType;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getContent() {
        return content;
    }
}
