/*
 * Wraps one page label for a picker; toString returns the label so a plain adapter shows it
 * directly.
 */
package com.aldenex.app.entity;

/**
 * 页码选择器的一项
 */
public class PageEntity {

    private String page;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        return page;
    }
}
