package com.dramemex.chunfeng.commmon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 底部标签设置的一行：itemType 1 为固定标签，2 为可左滑删除的标签；content 为标签键（HOME、MESSAGE、CONTACTS、ME）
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
