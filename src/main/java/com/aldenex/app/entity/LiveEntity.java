/*
 * Holds the home live-room reply: an error string, an indexshow code deciding whether the entry
 * shows, and groups with id, name and pictures.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 首页直播间
 */
public class LiveEntity {

    /**
     * error : 0
     * indexshow : 0不显示 1当天开放 2直播中
     * grouplist : [{"groupid":"22001","groupname":"第22001期 直播拍卖","pics":["//img.example/a.jpg","//img.example/b.jpg"]}]
     */

    private String error;
    /**
     * indexshow is kept as a string ("0", "1" or "2"), so compare it as text or parse it first.
     */
    private String indexshow;
    private List<GrouplistBean> grouplist;

    public String getError() {
        return error;
    }

    public String getIndexshow() {
        return indexshow;
    }

    public List<GrouplistBean> getGrouplist() {
        return grouplist;
    }

    public static class GrouplistBean {
        private String groupid;
        private String groupname;
        /**
         * Each group carries a list of picture addresses rather than a single cover.
         */
        private List<String> pics;

        public String getGroupid() {
            return groupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public List<String> getPics() {
            return pics;
        }
    }
}
