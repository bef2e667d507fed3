/*
 * Holds one locally saved payment record: the payment request string, a timestamp and the code of
 * the current payment. It is filled either by the full constructor or by the empty constructor
 * followed by the setters.
 */
package com.aldenex.app.db.bean;

/**
 * <p>文件描述：支付信息保存数据库的bean<p>
 */
public class AliPayBean {

    //支付请求
    private String appPayRequest;

    private long time;//时间戳

    //当前的支付信息code值
    private String payCode;

    /**
     * Stores the three arguments exactly as given, with no checks, so null strings and a zero time
     * are kept.
     */
    public AliPayBean(String appPayRequest, long time, String payCode) {
        this.appPayRequest = appPayRequest;
        this.time = time;
        this.payCode = payCode;
    }

    public AliPayBean() {
    }

    public String getAppPayRequest() {
        return appPayRequest;
    }

    public void setAppPayRequest(String appPayRequest) {
        this.appPayRequest = appPayRequest;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }
}
