/*
 * Immutable carrier of a payment result: code and message are fixed in the constructor and only
 * read afterwards.
 */
package com.aldenex.app.entity;

/**
 * 支付结果事件，code：0成功，-1失败，-2取消
 */
public class AlipayResultEvent {

    private String code;
    private String msg;

    public AlipayResultEvent(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
