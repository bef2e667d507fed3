/*
 * Declares the captcha screen's contract. The presenter pulls cid, credentials, phone and the drag
 * result from the view, and reports each response or failure back through its callbacks.
 */
package com.aldenex.app.activity.v4.loginVerify;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.LoginPassEntity;
import com.aldenex.app.entity.SendSmsEntity;

public interface LoginVerifyContract {

    interface LoginVerifyView extends BaseView {

        void onError(String loadType, String errorMsg);

        String getCid();

        String getUserName();

        String getUserPassword();

        String getDragRate();

        String getPhone();

        void onSendSmsSuccess(SendSmsEntity entity);

        void onLoginSuccess(LoginPassEntity entity);

    }

    interface Presenter {

        void sendSms();

        void login();

    }


}
