/*
 * Defines the contract between the home screen view and its presenter. Each Presenter request
 * (BSCI company data, token, history VIP check, app cid) gets its result through the matching
 * IndexView callback. The view's getters supply the request parameters, read from the app version
 * and stored values.
 */
package com.aldenex.app.activity.index;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.SearchHistoryVipEntity;
import com.aldenex.app.entity.TokenEntity;

/**
 * Desc : 主页接口
 */
public interface IndexContract {
    interface IndexView extends BaseView {
        void showLoadingDialog();

        void hideLoadingDialog();

        void onError(int code, String msg);

        String getRes();

        String getVersionName();

        String getCid();

        String getCode();

        String getToken();

        String getAppVersion();

        void onBsciCompanySuccess(String string);

        void onTokenSuccess(TokenEntity tokenEntity);

        void onHistoryVipSuccess(SearchHistoryVipEntity searchHistoryVipEntity);

        void onHistoryError(String errorMsg);

        void onGetCidSuccess(CidEntity cidEntity);
    }

    interface Presenter {
        void getBsciCompany();

        void getToken();

        void getHistoryVip();

        void getAppCid();
    }
}
