/*
 * Holds the ranked search keywords reply: an integer code and keywords as plain strings in list
 * order.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 搜索关键词排名（猜你想搜）
 */
public class KeywordRankingEntity {

    /**
     * code : 200
     * data : ["袁大头","光绪元宝","孙小头"]
     */

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
