/*
 * Holds the followed lots shown on the home page, one entry per lot with code, title, current
 * price, picture and status.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 首页关注拍品
 */
public class HomeFavEntity {

    /**
     * items : [{"itemcode":"22001solLOT000132","itemname":"光绪元宝","itemcprice":"3,890","pic":"//img.example/a.jpg","status":"拍卖中"}]
     */

    private List<ItemsBean> items;

    public static class ItemsBean {
        private String itemcode;
        private String itemname;
        private String itemcprice;
        private String pic;
        private String status;

        public String getItemcode() {
            return itemcode;
        }

        public String getItemname() {
            return itemname;
        }

        /**
         * Price is display text that may contain thousands separators, such as "3,890", so strip
         * them before parsing.
         */
        public String getItemcprice() {
            return itemcprice;
        }

        public String getPic() {
            return pic;
        }

        public String getStatus() {
            return status;
        }
    }
}
