/*
 * Holds the image search reply: code, message and matches, each with a similarity score and a
 * brief that is itself a JSON string.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * AI搜图（对版）结果
 */
public class SearchImgEntity {

    /**
     * code : 200
     * msg : 成功
     * data : [{"score":0.93,"brief":"{\"cname\":\"光绪元宝\",\"ordernum\":\"12345678\",\"type\":\"机制币\",\"boxType\":0,\"cistrue\":1,\"photo\":\"/2022/05/a.jpg,/2022/05/b.jpg\"}"}]
     */

    private Integer code;
    private String msg;
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private Double score;//相似度 0~1
        /**
         * brief needs a second parse; in the sample its photo field joins several paths with
         * commas.
         */
        private String brief;//评级信息JSON字符串

        public Double getScore() {
            return score;
        }

        public String getBrief() {
            return brief;
        }
    }
}
