/*
 * Contract for the web screen's token request: the view supplies code, version name and cid, and
 * gets back a TokenEntity or an error.
 */
package com.aldenex.app.activity.v4.web;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.TokenEntity;

public interface V4WebContract {

    interface Presenter {
        void getToken();
    }

    interface V4WebView extends BaseView {

        void onError(int errCode, String errMsg);

        void onTokenSuccess(TokenEntity data);

        String getCode();

        String getVersionName();

        String getCid();
    }
}
