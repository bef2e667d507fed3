/*
 * Holds one page of past sale results: code, message, total page count and sale entries. Each
 * entry has id, title, description, sale date, price, a picture list encoded as a JSON array
 * string, and collected and liked flags. The two flags have setters so a list row can be updated
 * in place.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 历史成交搜索结果
 */
public class PriceQueryHistoryEntity {

    /**
     * code : 200
     * msg : 成功
     * totalPage : 12
     * data : [{"gid":"21050solLOT000001","gname":"光绪元宝","gcontent":"PCGS AU55","gdate":"2021-05-20","gprice":"3890","pics":"[\"//img.example/a.jpg\"]","isCollection":0,"isPraise":0}]
     */

    private int code;
    private String msg;
    private int totalPage;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String gid;
        private String gname;
        private String gcontent;//描述
        private String gdate;//成交日期
        private String gprice;//成交价
        /**
         * pics needs a second JSON parse; the sample string decodes to an array holding one
         * address.
         */
        private String pics;//图片地址的JSON数组字符串
        private int isCollection;//1已收藏
        /**
         * isPraise and isCollection are 0 or 1 ints, 0 in the sample.
         */
        private int isPraise;//1已点赞

        public String getGid() {
            return gid;
        }

        public String getGname() {
            return gname;
        }

        public String getGcontent() {
            return gcontent;
        }

        public String getGdate() {
            return gdate;
        }

        public String getGprice() {
            return gprice;
        }

        public String getPics() {
            return pics;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }
    }
}
