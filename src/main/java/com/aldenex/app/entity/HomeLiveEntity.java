package com.aldenex.app.entity;

/**
 * 直播房间状态
 */
public class HomeLiveEntity {

    /**
     * cmd : none / wait / actn_start / actn_price
     * gid : 22001
     */

    private String cmd;
    /**
     * No setters: cmd and gid are only ever filled in from JSON.
     */
    private String gid;

    public String getCmd() {
        return cmd;
    }

    public String getGid() {
        return gid;
    }
}
