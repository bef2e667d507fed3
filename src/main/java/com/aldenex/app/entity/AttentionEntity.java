/*
 * Maps the reply to a follow or unfollow action: an error code, a message for the user and the
 * resulting follow flag. All three stay Strings, so a flag like "0" must be compared as text.
 */
package com.aldenex.app.entity;

public class AttentionEntity {

    /**
     * error : 0
     * favalert : 商品已取消关注
     * isfav : 0
     */

    private String error;
    private String favalert;
    private String isfav;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getIsfav() {
        return isfav;
    }

    public void setIsfav(String isfav) {
        this.isfav = isfav;
    }

    public String getFavalert() {
        return favalert;
    }

    public void setFavalert(String favalert) {
        this.favalert = favalert;
    }
}
