// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: runs a Retrofit call on the io threads
// and delivers its result on the main thread.
package com.vise.xsnow.http.core;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ApiTransformer {
    private ApiTransformer() {
    }

    public static <T> ObservableTransformer<T, T> norTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
