/*
 * Holds one page of live-auction search results: code, message, total page count and lot entries.
 * Each entry carries lot code, title, date, price, video, session name, first picture and a
 * collected flag; only the collected flag can be changed, so a list can flip it after a favourite
 * toggle without reloading.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 竞拍中拍品搜索结果
 */
public class PriceQueryAuctioningEntity {

    /**
     * code : 200
     * msg : 成功
     * totalPage : 3
     * data : [{"gid":"22001solLOT000132","gname":"光绪元宝","gdate":"2022-05-20","gprice":"3890","gmedia":"","pgname":"第22001期<br>官方拍卖","pics":"//img.example/a.jpg","isCollection":0}]
     */

    private int code;
    private String msg;
    /**
     * totalPage lets a pager stop once the requested page reaches it; 3 in the sample.
     */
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
        private String gid;//拍品编号
        private String gname;
        private String gdate;
        private String gprice;
        private String gmedia;//视频地址
        /**
         * The session name may contain an HTML line break, as in the sample, so render or strip it
         * before display.
         */
        private String pgname;//场次名
        private String pics;//首图地址
        private int isCollection;//1已收藏

        public String getGid() {
            return gid;
        }

        public String getGname() {
            return gname;
        }

        public String getGdate() {
            return gdate;
        }

        public String getGprice() {
            return gprice;
        }

        public String getGmedia() {
            return gmedia;
        }

        public String getPgname() {
            return pgname;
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
    }
}
