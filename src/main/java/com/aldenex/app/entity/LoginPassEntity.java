/*
 * Holds a login reply with every value kept as a String: error code, member ids, user name, grade,
 * credit and further session values. Callers parse numbers themselves, and keys missing from the
 * reply leave the fields null.
 */
package com.aldenex.app.entity;

public class LoginPassEntity {

    /**
     * error : 0
     * ugrade : 5
     * ucredit : 0
     * vasecond : 61070
     */

    private String error;
    /**
     * mid and mmid are separate fields with separate accessors; setting one does not affect the
     * other.
     */
    private String mid;
    private String uname;
    /**
     * Grade as text, "5" in the sample.
     */
    private String ugrade;
    /**
     * Credit as text, "0" in the sample.
     */
    private String ucredit;
    private String cid;
    private String ms;
    /**
     * A number as text, "61070" in the sample; parse it before doing any arithmetic.
     */
    private String vasecond;
    private String mmid;


    public String getMmid() {
        return mmid;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVasecond() {
        return vasecond;
    }

    public void setVasecond(String vasecond) {
        this.vasecond = vasecond;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUgrade() {
        return ugrade;
    }

    public void setUgrade(String ugrade) {
        this.ugrade = ugrade;
    }

    public String getUcredit() {
        return ucredit;
    }

    public void setUcredit(String ucredit) {
        this.ucredit = ucredit;
    }
}
