/*
 * Immutable pair of a display name and an icon drawable resource id, one per home-screen shortcut
 * entry.
 */
package com.aldenex.app.entity;

/**
 * 首页快捷入口
 */
public class SortEntity {

    private String name;
    private int resId;//图标资源

    public SortEntity(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
