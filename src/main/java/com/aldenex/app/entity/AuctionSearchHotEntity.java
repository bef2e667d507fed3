/*
 * Holds the hot search words reply: an integer code and a list of entries, each wrapping one word
 * in its content field.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 搜索热词
 */
public class AuctionSearchHotEntity {

    /**
     * code : 200
     * data : [{"content":"袁大头"},{"content":"光绪元宝"}]
     */

    private Integer code;
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
