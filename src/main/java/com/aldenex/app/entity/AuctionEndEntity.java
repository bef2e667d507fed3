/*
 * Holds an error code and the current user's bid status, both left as the server's raw strings.
 */
package com.aldenex.app.entity;

public class AuctionEndEntity {
    /**
     * error : 1
     */
    private String error;
    private String isAlert;//当前我的出价状态

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }
}
