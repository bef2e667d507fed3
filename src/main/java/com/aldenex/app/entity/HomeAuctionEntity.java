/*
 * Holds the home auction sessions reply: an error string and a list of groups, each with id, name,
 * end time, cover picture and item count.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 首页/官方拍卖场次
 */
public class HomeAuctionEntity {

    /**
     * error : 0
     * grouplist : [{"groupId":"22001","groupName":"第22001期 官方拍卖","gdate":"2022-05-20 20:00:00","pic":"//img.example/g/22001.jpg","countx":"320件"}]
     */

    private String error;
    private List<GrouplistBean> grouplist;

    public String getError() {
        return error;
    }

    public List<GrouplistBean> getGrouplist() {
        return grouplist;
    }

    public static class GrouplistBean {
        private String groupId;
        private String groupName;
        private String gdate;//结标时间
        private String pic;
        private String countx;//拍品数量

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGdate() {
            return gdate;
        }

        /**
         * The cover address in the sample starts with "//", with no scheme.
         */
        public String getPic() {
            return pic;
        }

        /**
         * Count comes as display text with a unit suffix, like "320件" in the sample, not a bare
         * number.
         */
        public String getCountx() {
            return countx;
        }
    }
}
