/*
 * Declares the view and presenter halves of the login screen's contract. The presenter pulls its
 * request inputs from the view's getters, then reports back through one success callback per
 * request or through onError.
 */
package com.aldenex.app.activity.v4.login;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.LoginSmsSuccessEntity;

public interface LoginContract {

    interface LoginView extends BaseView {

        /**
         * loadType names the request that failed, so one handler can serve all six presenter
         * calls.
         */
        void onError(String loadType, String errorMsg);

        String getCid();

        String getPhone();

        String getSmsCode();

        String getLoginKey();

        String getBindUserName();

        String getBindPassword();

        String getBindPhone();

        String getWXCode();

        String getWXState();

        void onCheckSmsSuccess(LoginSmsSuccessEntity entity);

        void onChooseNameLoginSuccess(String jsonResponse);

        void onBindInfoSuccess(String jsonResponse);

        void onCheckNameSuccess(String jsonResponse);

        void onCreateUserSuccess(String jsonResponse);

        void onWXLoginSuccess(String jsonResponse);
    }

    interface Presenter {

        void checkSmsCode();

        void chooseNameLogin();

        void bindUserInfo();

        void checkUserName();

        void createUser();

        void loginWX();
    }

}
