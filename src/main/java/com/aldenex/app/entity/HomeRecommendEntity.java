/*
 * Holds one page of recommended items: status code and message, server time, paging totals, and a
 * data list of DataBean entries. Each entry's upper-case keys are bound to lower-case-prefixed
 * fields through Gson's SerializedName, while the top-level fields match their keys directly.
 */
package com.aldenex.app.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeRecommendEntity {

    /**
     * msg : 请求成功
     * currentTime : 1537434151410
     * code : 0
     * totalPage : 17
     * count : 166
     */

    private String msg;
    /**
     * A 13-digit number in the sample, beyond int range, so parse it with Long.parseLong.
     */
    private String currentTime;
    /**
     * 0 in the sample, which pairs with the success message.
     */
    private int code;
    /**
     * In the sample, 166 items over 17 pages gives 10 items per page: 16 full pages plus 6 items
     * on the last one.
     */
    private int totalPage;
    private int count;
    /**
     * Null when the reply has no data key; check it before iterating or asking for its size.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * One recommended item; some keys, such as GPIC, are not in the sample and stay null when
     * omitted.
     */
    public static class DataBean {
        /**
         * GID : sp18096256
         * E : 43537
         * GPRICE : 8
         * GMEDIA : 布面重彩
         * XTYPE : 0
         * GDATE : 2018-09-19
         * GNAME : 1993年石版画
         *
         */

        @SerializedName("GID")
        private String gID;//拍品id
        @SerializedName("GPIC")
        private String gPIC;//图片链接
        /**
         * Bound to the one-letter key E and read as an int; 43537 in the sample.
         */
        @SerializedName("E")
        private int e;//浏览次数
        /**
         * Kept as a String; Gson also accepts a JSON number for a String field and stores its
         * text, e.g. 8 becomes "8".
         */
        @SerializedName("GPRICE")
        private String gPRICE;//当前价格
        @SerializedName("GMEDIA")
        private String gMEDIA;//材质
        /**
         * Read as an int, 0 in the sample.
         */
        @SerializedName("XTYPE")
        private int xTYPE;
        @SerializedName("GDATE")
        private String gDATE;//拍卖日期
        @SerializedName("GNAME")
        private String gNAME;//名字

        /**
         * Getter names mirror the upper-case keys; parsing depends only on the annotations on the
         * fields.
         */
        public String getGPIC() {
            return gPIC;
        }

        public void setGPIC(String gPIC) {
            this.gPIC = gPIC;
        }

        public String getGID() {
            return gID;
        }

        public void setGID(String gID) {
            this.gID = gID;
        }

        public int getE() {
            return e;
        }

        public void setE(int e) {
            this.e = e;
        }

        public String getGPRICE() {
            return gPRICE;
        }

        public void setGPRICE(String gPRICE) {
            this.gPRICE = gPRICE;
        }

        public String getGMEDIA() {
            return gMEDIA;
        }

        public void setGMEDIA(String gMEDIA) {
            this.gMEDIA = gMEDIA;
        }

        public int getXTYPE() {
            return xTYPE;
        }

        public void setXTYPE(int xTYPE) {
            this.xTYPE = xTYPE;
        }

        public String getGDATE() {
            return gDATE;
        }

        public void setGDATE(String gDATE) {
            this.gDATE = gDATE;
        }

        public String getGNAME() {
            return gNAME;
        }

        public void setGNAME(String gNAME) {
            this.gNAME = gNAME;
        }
    }
}
