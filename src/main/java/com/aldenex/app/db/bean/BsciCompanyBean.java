/*
 * Holds a version number and the company list as one JSON string, so callers must parse groups
 * themselves before using any entry.
 */
package com.aldenex.app.db.bean;

/**
 * <p>文件描述：验证厂商bean<p>
 */

public class BsciCompanyBean  {

    //版本号
    private int version;

    //厂商列表json字符串
    private String groups;

    public BsciCompanyBean(int version, String groups) {
        this.version = version;
        this.groups = groups;
    }

    public BsciCompanyBean() {
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }
}
