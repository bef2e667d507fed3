/*
 * Runs the two network requests of the JS check for the view. getToken sends a GET to the view's
 * token URL and passes the raw reply string to onTokenSuccess. getAppCid posts the app, version
 * and stored token, then passes the parsed CidEntity to onGetCidSuccess. Either failure goes to
 * onError with its code and message, and every callback is skipped when view is null.
 */
package com.aldenex.app.activity.checkjs;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.CidEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：检测JS执行情况
 */
public class CheckJsPresenterImpl extends BasePresenter<CheckJsContract.View>
        implements CheckJsContract.Presenter {
    public CheckJsPresenterImpl(CheckJsContract.View view) {
        super(view);
    }

    @Override
    public void getToken() {
        ViseHttp.GET(view.getTokenUrl())
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (view != null) {
                            view.onTokenSuccess(data);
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
    public void getAppCid() {
        // The token comes from preferences, where the view's onTokenSuccess writes it, so this
        // call must follow a successful getToken.
        Map params = new HashMap<>();
        params.put("app", view.getRes());
        params.put("v", view.getAppVersion());
        params.put("token", view.getToken());
        // ViseHttp parses the reply into a CidEntity before onSuccess is called.
        ViseHttp.POST(ApiConstant.API_CID)
                .params(params)
                .request(new ACallback<CidEntity>() {
                    @Override
                    public void onSuccess(CidEntity data) {
                        if (view != null) {
                            view.onGetCidSuccess(data);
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
