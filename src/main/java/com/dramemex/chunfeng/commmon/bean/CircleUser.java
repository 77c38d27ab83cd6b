/*
 * Bundles an id, name and head image URL fixed by the constructor; no other member reads or
 * changes them.
 */
package com.dramemex.chunfeng.commmon.bean;

/**
 * 朋友圈里被回复的用户
 */
public class CircleUser {
    private String id;
    private String name;
    private String headUrl;

    public CircleUser(String id, String name, String headUrl) {
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }
}
