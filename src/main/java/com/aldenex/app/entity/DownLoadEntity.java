/*
 * Describes one ad resource queued for download: source address, target file name, date window,
 * click link, play seconds and expected byte size. It is Serializable with plain setters, so it
 * can be passed around and filled field by field. All values are strings, so the size and play
 * time must be parsed before any numeric use.
 */
package com.aldenex.app.entity;

import java.io.Serializable;

/**
 * 待下载的广告资源
 */
public class DownLoadEntity implements Serializable {

    private String downLoadUrl;
    private String fileName;
    private String startDate;
    private String lastDate;
    private String link;
    private String playTime;
    private String size;//文件字节数

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
