/*
 * Holds the detail reply for one auction lot: group id and name, lot code, title, end time,
 * description, prices, fee rate, status, video name and picture list. Every scalar arrives as a
 * string, including error, prices and fee rate, so numbers must be parsed by the reader. Only the
 * current price and the leader flag have setters, so a screen can update them in place after the
 * first load.
 */
package com.aldenex.app.entity;

import java.util.List;

/**
 * 拍项详情
 */
public class AuctionDetailsEntity {

    /**
     * error : 0
     * gid : 22001
     * gname : 第22001期 官方拍卖
     * itemcode : 22001solLOT000132
     * itemname : 光绪元宝 广东省造 七钱二分
     * itemdate : 2022-05-20 20:00:00
     * itemdesc : 品相描述
     * itemcprice : 3890
     * itemsprice : 100
     * isleaderprice : 0
     * midmaxprice : 0
     * ins : 保证金说明
     * feerate : 5
     * status : 拍卖中
     * video : 22001solLOT000132.mp4
     * pics : ["//img.example/2022/05/a.jpg","//img.example/2022/05/b.jpg"]
     */

    private String error;
    private String gid;
    private String gname;
    private String itemcode;
    private String itemname;
    private String itemdate;
    private String itemdesc;
    /**
     * Current price as text, like "3890" in the sample; setItemcprice replaces it.
     */
    private String itemcprice;
    private String itemsprice;
    private String isleaderprice;
    private String midmaxprice;
    private String ins;
    /**
     * Fee rate is a plain number string, for example "5"; no percent scaling is applied here.
     */
    private String feerate;
    private String status;
    /**
     * Video holds a bare file name in the sample, not a full address.
     */
    private String video;
    /**
     * Picture addresses in the sample begin with "//" and carry no scheme.
     */
    private List<String> pics;

    public String getError() {
        return error;
    }

    public String getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getItemcode() {
        return itemcode;
    }

    public String getItemname() {
        return itemname;
    }

    public String getItemdate() {
        return itemdate;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public String getItemcprice() {
        return itemcprice;
    }

    public void setItemcprice(String itemcprice) {
        this.itemcprice = itemcprice;
    }

    public String getItemsprice() {
        return itemsprice;
    }

    public String getIsleaderprice() {
        return isleaderprice;
    }

    public void setIsleaderprice(String isleaderprice) {
        this.isleaderprice = isleaderprice;
    }

    public String getMidmaxprice() {
        return midmaxprice;
    }

    public String getIns() {
        return ins;
    }

    public String getFeerate() {
        return feerate;
    }

    public String getStatus() {
        return status;
    }

    public String getVideo() {
        return video;
    }

    public List<String> getPics() {
        return pics;
    }
}
