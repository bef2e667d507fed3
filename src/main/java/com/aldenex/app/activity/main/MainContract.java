/*
 * Contract between the main screen and its presenter: the view supplies the values that requests
 * need and gets a success or error callback for each request, while each presenter method starts
 * one request.
 */
package com.aldenex.app.activity.main;

import android.content.Context;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.SearchLoginEntity;
import com.aldenex.app.entity.TokenEntity;

import java.util.List;

public interface MainContract {
    interface View extends BaseView {
          String getVersionName();

          String getCid();

          String getCode();

          void onTokenSuccess(TokenEntity tokenEntity);

          void onTokenError(int errCode,String errMsg);

          void onLiveGoodsListSuccess(String result);

          void onLiveGoodsListError(String errMsg);

          void onSearchImgLoginSuccess(SearchLoginEntity searchLoginEntity);

          void onSearchImgLoginError(String errMsg);

          Context getCont();

          String getMid();

          void onBsciCompanySuccess(String result);

          String getAndroidId();
    }

    interface Presenter {
          void getToken();

          /**
           * ak, sk, st and expiration are passed unchanged to the credentials provider used for
           * the upload, and resUrls holds local file paths.
           */
          void uploadRes(String fileDir, List<String> resUrls, String ak, String sk, String st, String expiration);

          void getLiveGoodsList();

          void searchImgLogin();

          void getBsciCompany();
    }
}
