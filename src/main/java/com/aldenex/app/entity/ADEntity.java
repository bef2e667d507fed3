/*
 * Holds the splash advertisement config reply: a version string plus a list of loading entries.
 * Each entry describes one ad resource with its date window, target link, play seconds and byte
 * size. All values stay strings as received, so callers must parse any number before using it.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 启动页广告配置
 */
public class ADEntity {

    /**
     * version : 3
     * loadings : [{"startdate":"2024-05-01","lastdate":"2024-05-31","res":"https://img.example/ad/0501.jpg","link":"https://www.example/act.html","play":"5","size":"204800"}]
     */

    private String version;
    private List<LoadingsBean> loadings;

    public String getVersion() {
        return version;
    }

    public List<LoadingsBean> getLoadings() {
        return loadings;
    }

    public static class LoadingsBean {
        /**
         * startdate : 开始日期 yyyy-MM-dd
         * lastdate : 结束日期 yyyy-MM-dd
         * res : 广告资源地址（jpg/png/gif/视频）
         * link : 点击跳转地址
         * play : 播放秒数
         * size : 文件字节数
         */

        private String startdate;
        private String lastdate;
        private String res;
        private String link;
        /**
         * Seconds as text, for example "5"; parse before numeric use.
         */
        private String play;
        /**
         * Byte count as text, such as "204800".
         */
        private String size;

        public String getStartdate() {
            return startdate;
        }

        public String getLastdate() {
            return lastdate;
        }

        public String getRes() {
            return res;
        }

        public String getLink() {
            return link;
        }

        public String getPlay() {
            return play;
        }

        public String getSize() {
            return size;
        }
    }
}
