/*
 * Presenter for the index screen that turns each request method into one network call and sends
 * the parsed result or the error back to the view. Inputs are read from the view just before each
 * request is sent, and every callback checks that the view is still non-null before using it. The
 * token, history and company lookups use the Retrofit service or a plain GET, while the cid lookup
 * posts form parameters. Most failures go to onError, but the history lookup reports only the
 * message, through onHistoryError.
 */
package com.aldenex.app.activity.index;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.SearchHistoryVipEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.Map;

public class IndexPresenterImpl extends BasePresenter<IndexContract.IndexView> implements IndexContract.Presenter {
    public IndexPresenterImpl(IndexContract.IndexView view) {
        super(view);
    }

    @Override
    public void getToken() {
        // The view is dereferenced here without a null check, so getToken must only be called
        // while the view is set; the three values follow the fixed token header as the request
        // arguments.
        final String versionName = view.getVersionName();
        final String cid = view.getCid();
        final String code = view.getCode();
        ViseHttp.RETROFIT().create(ApiService.class).getToken(ApiConstant.API_TOKEN_HEADER, versionName, cid,code)
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<TokenEntity>() {
                    @Override
                    public void onSuccess(TokenEntity tokenEntity) {
                        if (view != null) {
                            view.onTokenSuccess(tokenEntity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError(errCode, errMsg);
                        }
                    }
                }));
    }

    @Override
    public void getAppCid() {
        // Form fields for the cid request: the keys app, v and token carry the resource name, the
        // app version and the current token, all read from the view.
        Map<String, String> params = new HashMap<>();
        params.put("app", view.getRes());
        params.put("v", view.getAppVersion());
        params.put("token", view.getToken());
        ViseHttp.POST(ApiConstant.API_CID).params(params).request(new ACallback<CidEntity>() {
            @Override
            public void onSuccess(CidEntity cidEntity) {
                if (view != null) {
                    view.onGetCidSuccess(cidEntity);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onError(errCode, errMsg);
                }
            }
        });
    }


    @Override
    public void getHistoryVip() {
        if(view!=null){
            // The dialog shown here is hidden again in both onSuccess and onFail, so it closes
            // whichever way the request ends.
            view.showLoadingDialog();
        }
        ViseHttp.RETROFIT().create(ApiService.class).searchHistoryVip(view.getCid())
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<SearchHistoryVipEntity>() {
                    @Override
                    public void onSuccess(SearchHistoryVipEntity entity) {
                        if (view != null) {
                            view.onHistoryVipSuccess(entity);
                            view.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onHistoryError(errMsg);
                            view.hideLoadingDialog();
                        }
                    }
                }));
    }

    @Override
    public void getBsciCompany() {
        // The body is fetched as a raw string with no parsing, and the view receives it unchanged.
        ViseHttp.GET("https://grading.example/bsciCompany/getBsciCompany").request(new ACallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onBsciCompanySuccess(s);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onError(errCode, errMsg);
                }
            }
        });
    }
}
