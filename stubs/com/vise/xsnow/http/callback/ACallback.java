// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: the callback of a request, called on the
// main thread with the parsed reply or an error code (1002 no connection, 1006 timeout, 1009 unknown host,
// 1003 HTTP error, 1001 unparsable reply, 1000 other).
package com.vise.xsnow.http.callback;

public abstract class ACallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
