/*
 * Holds one API token string, which can only be read back through getToken.
 */
package com.aldenex.app.entity;

/**
 * 接口token
 */
public class TokenEntity {

    /**
     * token : 9c1f0e...
     */

    private String token;

    public String getToken() {
        return token;
    }
}
