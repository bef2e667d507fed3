/*
 * Holds the image search login reply: an integer code and the user id as a boxed Integer.
 */
package com.aldenex.app.entity;

/**
 * AI搜图登录，data 为搜图用户id
 */
public class SearchLoginEntity {

    /**
     * code : 200
     * data : 1024
     */

    private Integer code;
    private Integer data;

    public Integer getCode() {
        return code;
    }

    public Integer getData() {
        return data;
    }
}
