/*
 * Holds the image search history reply: code and a data block wrapping records, each with creation
 * time and front and back image paths.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * AI搜图历史记录
 */
public class SearchImgHistoryEntity {

    /**
     * code : 200
     * data : {"records":[{"createTime":"2023-03-01 10:20:30","q0":"history/2023/03/front.jpg","q1":"history/2023/03/back.jpg"}]}
     */

    private Integer code;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<RecordsDTO> records;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public static class RecordsDTO {
            private String createTime;
            /**
             * The image paths in the sample are relative, without a host, so prefix a base address
             * before loading.
             */
            private String q0;//正面图
            private String q1;//背面图

            /**
             * Creation time is a text stamp and is not parsed here.
             */
            public String getCreateTime() {
                return createTime;
            }

            public String getQ0() {
                return q0;
            }

            public String getQ1() {
                return q1;
            }
        }
    }
}
