/*
 * Declares accessors for integer response status codes, one per condition, plus a list of other
 * error codes.
 */
package com.vise.netexpand.temp;

import java.util.List;

public interface IResponseState {
    int httpSuccess();

    int accessTokenExpired();

    int refreshTokenExpired();

    int otherPhoneLogin();

    int timestampError();

    int noAccessToken();

    int signError();

    List<Integer> otherError();
}
