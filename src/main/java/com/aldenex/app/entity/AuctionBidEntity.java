/*
 * Holds the server's reply to a bid as strings: error code, item code, current price, leader id
 * and a flag for whether this price leads.
 */
package com.aldenex.app.entity;

public class AuctionBidEntity {

    /**
     * error : 0
     * isleaderprice : 0
     * itemcode : 22001solLOT000132
     * itemcprice : 3,890
     * leadermid : 0
     */

    private String error;
    private String itemcode;
    /**
     * The price can arrive with a thousands separator, as in "3,890", so the comma must be removed
     * before parsing it as a number.
     */
    private String itemcprice;
    private String leadermid;
    /**
     * A flag kept as text, "0" in the sample, so compare it as a String.
     */
    private String isleaderprice;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getItemcprice() {
        return itemcprice;
    }

    public void setItemcprice(String itemcprice) {
        this.itemcprice = itemcprice;
    }

    public String getLeadermid() {
        return leadermid;
    }

    public void setLeadermid(String leadermid) {
        this.leadermid = leadermid;
    }

    public String getIsleaderprice() {
        return isleaderprice;
    }

    public void setIsleaderprice(String isleaderprice) {
        this.isleaderprice = isleaderprice;
    }
}
