// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: hands an Observable's result or error
// to an ACallback.
package com.vise.xsnow.http.subscriber;

import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiException;

import io.reactivex.observers.DisposableObserver;

public class ApiCallbackSubscriber<T> extends DisposableObserver<T> {
    private final ACallback<T> callback;

    public ApiCallbackSubscriber(ACallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException error = ApiException.of(e);
        callback.onFail(error.getCode(), error.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
