/*
 * Sends the login screen's network requests. Each presenter method reads its inputs from the
 * view's getters, posts them as form parameters with ViseHttp, and hands the response to the
 * matching view callback. No state is kept between calls: every request is independent, and its
 * result arrives asynchronously through an ACallback. Failures from any request go to the single
 * onError callback, tagged with a short loadType string that names the request.
 */
package com.aldenex.app.activity.v4.login;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.entity.LoginSmsSuccessEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {

    public LoginPresenterImpl(LoginContract.LoginView view) {
        super(view);
    }

    @Override
    public void checkSmsCode() {
        // The getters are read now, on the calling thread, so the view must already hold the cid,
        // phone and code. The response is delivered as a LoginSmsSuccessEntity, the ACallback type
        // argument.
        Map<String, String> smsCodeParams = new HashMap<>();
        smsCodeParams.put("cid", view.getCid());
        smsCodeParams.put("phone", view.getPhone());
        smsCodeParams.put("key", view.getSmsCode());
        ViseHttp.POST(ApiConstant.API_LOGIN_SMS_CODE_CHECK).params(smsCodeParams)
                .request(new ACallback<LoginSmsSuccessEntity>() {
                    @Override
                    public void onSuccess(LoginSmsSuccessEntity entity) {
                        // The null check skips delivery when the presenter's view reference is
                        // null by the time the response arrives.
                        if (view != null) {
                            view.onCheckSmsSuccess(entity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError("checkSms", errMsg);
                        }
                    }
                });
    }

    @Override
    public void chooseNameLogin() {
        // Unlike checkSmsCode, this and the remaining calls post to a relative path resolved
        // against HxApplication.API_BASE. They receive the raw response body as a String and leave
        // parsing to the view.
        Map<String, String> loginParams = new HashMap<>();
        loginParams.put("cid", view.getCid());
        loginParams.put("loginKey", view.getLoginKey());
        ViseHttp.POST("v3/auth/sms/phone_sel.jsp").baseUrl(HxApplication.API_BASE)
                .addParams(loginParams).request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.onChooseNameLoginSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    // Each request has its own error tag; a failed name selection, for example,
                    // reaches the view as onError("chooseUserLogin", errMsg).
                    view.onError("chooseUserLogin", errMsg);
                }
            }
        });
    }

    @Override
    public void bindUserInfo() {
        Map<String, String> bindParams = new HashMap<>();
        bindParams.put("cid", view.getCid());
        // user and pass hold the bind fields; createUser sends the same two plus the bind phone.
        bindParams.put("user", view.getBindUserName());
        bindParams.put("pass", view.getBindPassword());
        ViseHttp.POST("v3/weixin/bind.jsp").baseUrl(HxApplication.API_BASE)
                .addParams(bindParams).request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.onBindInfoSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onError("bindInfo", errMsg);
                }
            }
        });
    }

    @Override
    public void checkUserName() {
        Map<String, String> checkParams = new HashMap<>();
        checkParams.put("cid", view.getCid());
        // Checks the same bind user name that bindUserInfo and createUser send, but here under the
        // key cname.
        checkParams.put("cname", view.getBindUserName());
        ViseHttp.POST("v3/auth/checkname.jsp").baseUrl(HxApplication.API_BASE)
                .addParams(checkParams).request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.onCheckNameSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onError("checkName", errMsg);
                }
            }
        });
    }

    @Override
    public void createUser() {
        Map<String, String> createParams = new HashMap<>();
        createParams.put("cid", view.getCid());
        createParams.put("user", view.getBindUserName());
        createParams.put("pass", view.getBindPassword());
        createParams.put("phone", view.getBindPhone());
        ViseHttp.POST("v3/weixin/create.jsp").baseUrl(HxApplication.API_BASE)
                .addParams(createParams).request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.onCreateUserSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onError("create", errMsg);
                }
            }
        });
    }


    @Override
    public void loginWX() {
        Map<String, String> loginParams = new HashMap<>();
        // No cid is sent for this login; the code and state pair supplied by the view is the only
        // input.
        loginParams.put("code", view.getWXCode());
        loginParams.put("state", view.getWXState());
        ViseHttp.POST("v3/app/auth.jsp").baseUrl(HxApplication.API_BASE)
                .addParams(loginParams).request(new ACallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.onWXLoginSuccess(data);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onError("wxLogin", errMsg);
                }
            }
        });
    }
}
