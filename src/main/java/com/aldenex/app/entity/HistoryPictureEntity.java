/*
 * Maps a reply whose upper-case keys are bound to lower-case-prefixed fields through Gson's
 * SerializedName. numberRequest and error match their JSON keys directly. Price and error flags
 * are read as ints, while name, date and comment text stay as display strings.
 */
package com.aldenex.app.entity;

import com.google.gson.annotations.SerializedName;

public class HistoryPictureEntity {

    /**
     * TREND_GOODS_ID : 0d5a928d-2f6e-41fb-ab92-4d55c6228b79
     * numberRequest : 55
     * TRG_CONTENT : 0 条评论
     * error : 0
     * TRG_NAME :
     * TRG_PRICE : 44
     * TRG_DATE : 2017年10月17日
     * ISERROR : 1
     */

    @SerializedName("TREND_GOODS_ID")
    private String tREND_GOODS_ID;//str 商品编号
    private int numberRequest;//num 请求次数
    @SerializedName("TRG_CONTENT")
    private String tRG_CONTENT;//str 关注次数
    /**
     * If the reply omits this key, Gson leaves it at 0, the same value the existing comment gives
     * for no error.
     */
    private int error;//num 错误号（0=无错误，其他见错误表）
    @SerializedName("TRG_PICS")
    private String tRG_PICS;//url 产品图片小图
    @SerializedName("TRG_NAME")
    private String tRG_NAME;//str 商品号[描述][产品名]
    /**
     * Bound to TRG_PRICE as an int, so a fractional value such as 44.5 in the reply cannot be read
     * into it.
     */
    @SerializedName("TRG_PRICE")
    private int tRG_PRICE;//num 底价
    /**
     * The date stays as display text in the server's own format, not a value that can be parsed
     * directly into a date type.
     */
    @SerializedName("TRG_DATE")
    private String tRG_DATE;//str 最近拍卖日
    @SerializedName("ISERROR")
    private int iSERROR;//num 是否错误（0=无错误，其他见错误表）

    /**
     * Accessor names follow the upper-case keys while the fields start lower-case; Gson binds
     * through the annotated fields, so renaming these methods does not change parsing.
     */
    public String getTRG_DATE() {
        return tRG_DATE;
    }

    public void setTRG_DATE(String TRG_DATE) {
        this.tRG_DATE = TRG_DATE;
    }

    public int getISERROR() {
        return iSERROR;
    }

    public void setISERROR(int ISERROR) {
        this.iSERROR = ISERROR;
    }

    public String getTRG_PICS() {
        return tRG_PICS;
    }

    public void setTRG_PICS(String TRG_PICS) {
        this.tRG_PICS = TRG_PICS;
    }

    public String getTRG_NAME() {
        return tRG_NAME;
    }

    public void setTRG_NAME(String TRG_NAME) {
        this.tRG_NAME = TRG_NAME;
    }

    public int getTRG_PRICE() {
        return tRG_PRICE;
    }

    public void setTRG_PRICE(int TRG_PRICE) {
        this.tRG_PRICE = TRG_PRICE;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getTRG_CONTENT() {
        return tRG_CONTENT;
    }

    public void setTRG_CONTENT(String TRG_CONTENT) {
        this.tRG_CONTENT = TRG_CONTENT;
    }

    public int getNumberRequest() {
        return numberRequest;
    }

    public void setNumberRequest(int numberRequest) {
        this.numberRequest = numberRequest;
    }

    public String getTREND_GOODS_ID() {
        return tREND_GOODS_ID;
    }

    public void setTREND_GOODS_ID(String TREND_GOODS_ID) {
        this.tREND_GOODS_ID = TREND_GOODS_ID;
    }

}
