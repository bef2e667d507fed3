/*
 * Copies the three known keys from the payment SDK result map into fields, ignoring any other
 * keys.
 */
package com.aldenex.app.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果
 * resultStatus：9000成功，8000处理中，4000失败，6001用户取消，6002网络错误
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, so getResultStatus then returns null.
        if (rawResult == null) {
            return;
        }
        // Keys absent from the map leave their field null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
