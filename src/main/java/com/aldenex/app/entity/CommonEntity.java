/*
 * Holds only the integer result code of a generic server reply.
 */
package com.aldenex.app.entity;

/**
 * 通用结果，code 200 成功
 */
public class CommonEntity {

    /**
     * code : 200
     */

    private int code;

    public int getCode() {
        return code;
    }
}
