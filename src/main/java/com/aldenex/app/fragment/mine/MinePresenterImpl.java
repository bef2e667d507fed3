/*
 * Requests a token and a CID from the server for the mine screen, reading each request's inputs
 * from the view and reporting results back through the view's callbacks. Both requests are
 * asynchronous: success goes to onTokenSuccess or onGetCidSuccess, and any failure goes to
 * onTokenError. The view must be non-null whenever one of these methods is called, because its
 * getters are read before the request is sent.
 */
package com.aldenex.app.fragment.mine;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.Map;

public class MinePresenterImpl extends BasePresenter<MineContract.MineView> implements MineContract.Presenter {

    public MinePresenterImpl(MineContract.MineView view) {
        super(view);
    }

    @Override
    public void getToken() {
        String versionName = view.getVersionName();
        String cid = view.getCid();
        String code = view.getCode();
        // Sends the view's version name, CID and code with the fixed token header through the
        // Retrofit service, applying norTransformer before subscribing.
        ViseHttp.RETROFIT().create(ApiService.class).getToken(ApiConstant.API_TOKEN_HEADER, versionName, cid, code).compose(ApiTransformer.norTransformer()).subscribe(new ApiCallbackSubscriber<>(new ACallback<TokenEntity>() {
            @Override
            public void onSuccess(TokenEntity data) {
                // The response arrives later, so the view is checked again in case it has become
                // null by then.
                if (view != null) {
                    view.onTokenSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onTokenError(errCode, errMsg);
                }
            }
        }));
    }

    @Override
    public void getAppCid() {
        Map<String, String> params = new HashMap<>();
        params.put("app", view.getRes());
        params.put("v", view.getAppVersion());
        params.put("token", view.getToken());
        ViseHttp.POST(ApiConstant.API_CID).params(params).request(new ACallback<CidEntity>() {
            @Override
            public void onSuccess(CidEntity data) {
                if (view != null) {
                    view.onGetCidSuccess(data);
                }
            }

            // CID failures also use onTokenError, so the view handles errors from both requests in
            // one place.
            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onTokenError(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void auctionBid() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getCid());
        params.put("itemcode", view.getItemCode());
        params.put("price", view.getPrice());
    }
}
