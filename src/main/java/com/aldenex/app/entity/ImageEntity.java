/*
 * Holds the banner carousel reply: an error string and a list of slides, each with image address,
 * tap target and a high-resolution address that only its setter fills in the sample data.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 轮播图
 */
public class ImageEntity {

    /**
     * error : 0
     * guangao : [{"imgurl":"//img.example/banner/1.jpg","linkurl":"https://m.example/goods-list.html?gid=22001"}]
     */

    private String error;
    private List<GuangaoBean> guangao;

    public String getError() {
        return error;
    }

    public List<GuangaoBean> getGuangao() {
        return guangao;
    }

    public static class GuangaoBean {
        private String imgurl;
        private String linkurl;
        private String highUrl;//高清图地址

        public String getImgurl() {
            return imgurl;
        }

        /**
         * imgurl is writable, so changing it also changes what getXBannerUrl hands to the banner.
         */
        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getHighUrl() {
            return highUrl;
        }

        public void setHighUrl(String highUrl) {
            this.highUrl = highUrl;
        }

        /**
         * XBanner 显示的图片地址
         */
        public Object getXBannerUrl() {
            // Returns the plain imgurl, not highUrl, typed as Object for the banner view.
            return imgurl;
        }
    }
}
