/*
 * Pairs an error with a status code to report how an operation ended.
 */
package com.alivc.live.bean;

import com.alivc.live.AliLiveConstants;
import com.alivc.live.AliLiveError;

public class AliLiveResult {
    public AliLiveError error;
    public AliLiveConstants.AliLiveResultStatusType statusCode;
}
