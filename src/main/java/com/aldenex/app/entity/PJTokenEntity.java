/*
 * Holds the grading site login reply: an error string and the token to use on success.
 */
package com.aldenex.app.entity;

/**
 * 评级网站登录token
 */
public class PJTokenEntity {

    /**
     * error : 0
     * token : 5f2b8c...
     */

    private String error;
    private String token;

    public String getError() {
        return error;
    }

    public String getToken() {
        return token;
    }
}
