/*
 * Fetches a token through a Retrofit service rather than the request builder. It reads version
 * name, cid and code from the view and passes them along with a fixed header value. The Observable
 * is composed with the library's normal transformer. It is then subscribed with a callback wrapper
 * that forwards either the result or the numeric error to the view.
 */
package com.aldenex.app.activity.v4.web;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

public class V4WebPresenterImpl extends BasePresenter<V4WebContract.V4WebView>  implements V4WebContract.Presenter {
    public V4WebPresenterImpl(V4WebContract.V4WebView view) {
        super(view);
    }

    @Override
    public void getToken() {
        String versionName =  view.getVersionName();
        String cid =  view.getCid();
        String code =  view.getCode();
        // Arguments are passed positionally as header constant, versionName, cid, code, so they
        // must stay in that order to match getToken's declaration.
        ViseHttp.RETROFIT().create(ApiService.class).getToken(ApiConstant.API_TOKEN_HEADER,versionName,cid,code)
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<TokenEntity>() {
                    @Override
                    public void onSuccess(TokenEntity data) {
                        // 请求成功
                        if(V4WebPresenterImpl.this.view!=null){
                            V4WebPresenterImpl.this.view.onTokenSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 请求失败
                        if(V4WebPresenterImpl.this.view!=null){
                            // Unlike the special-list presenter, this passes the numeric errCode
                            // to the view along with the message.
                            V4WebPresenterImpl.this.view.onError(errCode,errMsg);
                        }
                    }
                }));
    }
}
