/*
 * Contract between the home tab screen and its presenter. The presenter pulls version, cid, code,
 * token and platform strings from the view to build its requests. It reports token and tab-config
 * results back through the success and error callbacks.
 */
package com.aldenex.app.fragment.v4index;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.TokenEntity;

public interface V4IndexContract {
    interface V4IndexView extends BaseView {
        void onTokenSuccess(TokenEntity entity);

        void onError(int code, String message);

        void onTokenError(int code, String message);

        void onGetCidSuccess(CidEntity entity);

        String getVersionName();

        String getCid();

        String getCode();

        String getToken();

        String getAppVersion();

        String getRes();
    }

    interface Presenter {
        void getToken();

        void getAppCid();
    }
}
