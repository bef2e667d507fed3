/*
 * Declares the two roles of the JS check: the presenter runs the token and cid requests, and the
 * view supplies their inputs and receives the results.
 */
package com.aldenex.app.activity.checkjs;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.CidEntity;

/**
 * 功能描述：检测JS执行情况
 */
public interface CheckJsContract {
    interface View extends BaseView {
        void onTokenSuccess(String result);

        String getTokenUrl();

        String getToken();

        String getAppVersion();

        String getRes();

        void onGetCidSuccess(CidEntity appCid);

        void onError(int errCode, String msg);
    }

    interface Presenter {
        void getToken();

        void getAppCid();
    }
}
