/*
 * Sends the two requests that follow a passed captcha. Every parameter is read from the view at
 * call time, and the parsed entity or error message is delivered back to the view asynchronously.
 */
package com.aldenex.app.activity.v4.loginVerify;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.LoginPassEntity;
import com.aldenex.app.entity.SendSmsEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginVerifyPresenterImpl extends BasePresenter<LoginVerifyContract.LoginVerifyView> implements LoginVerifyContract.Presenter {
    public LoginVerifyPresenterImpl(LoginVerifyContract.LoginVerifyView view) {
        super(view);
    }

    @Override
    public void sendSms() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getCid());
        params.put("phone", view.getPhone());
        // pos carries the drag result the page passed to goLogin, so it must be set before this
        // call.
        params.put("pos", view.getDragRate());
        ViseHttp.POST(ApiConstant.API_LOGIN_SMS_CODE).params(params)
                .request(new ACallback<SendSmsEntity>() {
                    @Override
                    public void onSuccess(SendSmsEntity entity) {
                        // Skips delivery if the view reference is null when the response arrives.
                        if (view != null) {
                            view.onSendSmsSuccess(entity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError("sms", errMsg);
                        }
                    }
                });
    }

    @Override
    public void login() {
        Map<String, String> loginParams = new HashMap<>();
        // Uses the same cid and pos as sendSms, plus the user name and password the view returns.
        loginParams.put("cid", view.getCid());
        loginParams.put("user", view.getUserName());
        loginParams.put("pass", view.getUserPassword());
        loginParams.put("pos", view.getDragRate());
        ViseHttp.POST(ApiConstant.API_LOGIN_DRAG).addParams(loginParams).
                request(new ACallback<LoginPassEntity>() {
                    @Override
                    public void onSuccess(LoginPassEntity entity) {
                        if (view != null) {
                            view.onLoginSuccess(entity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError("login", errMsg);
                        }
                    }
                });
    }


    /**
     * Wraps each parameter as a multipart/form-data RequestBody under the same key, and a null
     * value becomes an empty body. For example, {cid=null, phone=138} maps cid to empty content
     * and phone to 138.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {

        Map<String, RequestBody> requestBodyMap = new HashMap<String, RequestBody>();
        // Iteration follows the given map's key set, and the result is a HashMap, so it has no
        // defined key order.
        Set<String> keys = params.keySet();
        for (String key : keys) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    params.get(key) == null ? "" : params.get(key));
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }

}
