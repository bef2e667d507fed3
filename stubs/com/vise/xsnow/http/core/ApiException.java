// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: a failed request and its error code.
package com.vise.xsnow.http.core;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ApiException extends Exception {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1006;
    public static final int UNKNOWN_HOST_ERROR = 1009;
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException of(Throwable e) {
        if (e instanceof UnknownHostException) {
            return new ApiException(UNKNOWN_HOST_ERROR, e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            return new ApiException(NETWORK_ERROR, e.getMessage());
        } else if (e instanceof HttpException) {
            return new ApiException(HTTP_ERROR, e.getMessage());
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            return new ApiException(PARSE_ERROR, e.getMessage());
        }
        return new ApiException(UNKNOWN, String.valueOf(e.getMessage()));
    }
}
