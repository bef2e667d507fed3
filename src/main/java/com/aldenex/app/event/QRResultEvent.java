/*
 * Immutable carrier for the text produced by one QR code scan, set once in the constructor.
 */
package com.aldenex.app.event;

/**
 * 二维码扫描结果（JSON字符串）
 */
public class QRResultEvent {

    private String result;

    public QRResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
