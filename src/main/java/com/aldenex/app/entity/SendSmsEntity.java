/*
 * Holds the send-SMS reply, whose single error string also carries the failure text.
 */
package com.aldenex.app.entity;

/**
 * 发送短信验证码结果
 */
public class SendSmsEntity {

    /**
     * error : 0 （失败时为错误信息，如 "-1110 验证失败"）
     */

    private String error;

    public String getError() {
        return error;
    }
}
