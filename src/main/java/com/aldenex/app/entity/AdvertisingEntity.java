/*
 * Describes one advertisement already saved on the device: its local file path, click target, date
 * range and play time, all as strings. It is Serializable and mutable through setters, so it can
 * be stored and later rebuilt field by field.
 */
package com.aldenex.app.entity;

import java.io.Serializable;

/**
 * 已下载到本地的广告（存于SharedPreferences "advertising"）
 */
public class AdvertisingEntity implements Serializable {

    private String advertisingUrl;//本地文件路径
    private String linkUrl;//点击跳转地址
    /**
     * Start and end dates are plain strings; no date parsing or checking happens here.
     */
    private String startDate;
    private String endDate;
    private String playTime;//播放秒数

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
