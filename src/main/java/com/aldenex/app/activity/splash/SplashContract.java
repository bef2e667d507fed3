/*
 * Defines the splash contract: the view supplies request parameters and receives token, cid and ad
 * results or errors; the presenter offers the three requests.
 */
package com.aldenex.app.activity.splash;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.ADEntity;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.TokenEntity;

/**
 * 引导页的逻辑处理类
 */

public interface SplashContract {
    interface View extends BaseView {
        String getVersionName();
        String getCid();
        String getCode();
        String getToken();
        String getRes();
        String getAppVersion();
        void onTokenSuccess(TokenEntity token);
        void onError(int errorCode, String msg);
        void onGetCidSuccess(CidEntity cidEntity);
        void onAdvertisingSuccess(ADEntity adEntity);
        void onAdvertisingError(int errorCode, String msg);
    }

    /**
     * getAppCid is called from onTokenSuccess, after the token is stored.
     */
    interface Presenter {
        void getToken();
        void getAppCid();
        void getAdvertisingInfo();
    }
}
