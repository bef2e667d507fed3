/*
 * Holds only the integer code answering the price-record access check.
 */
package com.aldenex.app.entity;

/**
 * 查价记录权限，code 200 可查看
 */
public class SearchHistoryVipEntity {

    /**
     * code : 200
     */

    private int code;

    public int getCode() {
        return code;
    }
}
