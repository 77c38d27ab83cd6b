/*
 * A mutable holder of a display name plus an Android Intent and a tag string; nothing here
 * enforces that only one of the last two is set, so a consumer must check both for null.
 */
package com.dramemex.chunfeng.commmon.bean;

import android.content.Intent;

/**
 * 发现页的一项：名字，点开的页面（intent），或交给页面自己处理的标记（tag）
 */
public class ItemBean {
    private String name;
    private Intent intent;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
