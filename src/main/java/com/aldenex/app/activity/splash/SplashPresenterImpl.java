/*
 * Presenter for the splash screen that runs three independent network requests: a token fetch, an
 * advertising fetch and a CID fetch. Each request takes its inputs from the attached view and
 * reports back through view callbacks. The token and advertising calls go through a Retrofit
 * ApiService with the ViseHttp normal transformer, while the CID call is a plain ViseHttp POST.
 * Token and CID failures share the view's onError, while advertising failures have their own
 * callback.
 */
package com.aldenex.app.activity.splash;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.ADEntity;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏页
 *
 */
public class SplashPresenterImpl extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

  public SplashPresenterImpl(SplashContract.View view) {
    super(view);
  }

  /**
   * 获取服务器的Token
   */
  @Override
  public void getToken() {
    // Request inputs are read from the view on the calling thread before the asynchronous call
    // starts.
    String versionName = view.getVersionName();
    String cid = view.getCid();
    String code = view.getCode();
    ViseHttp.RETROFIT().create(ApiService.class)
        .getToken(ApiConstant.API_TOKEN_HEADER, versionName, cid, code)
        .compose(ApiTransformer.norTransformer()).subscribe(
        new ApiCallbackSubscriber<>(new ACallback<TokenEntity>() {
          @Override
          public void onSuccess(TokenEntity data) {
            // Each callback checks view for null, so a response that arrives after the view
            // reference is cleared is dropped instead of throwing.
            if (view != null) {
              view.onTokenSuccess(data);
            }
          }

          @Override
          public void onFail(int errCode, String errMsg) {
            if (view != null) {
              view.onError(errCode, errMsg);
            }
          }
        }));
  }

  /**
   * 广告
   */
  @Override
  public void getAdvertisingInfo() {
    ViseHttp.RETROFIT().create(ApiService.class)
        .getAdvertisingInfo(ApiConstant.API_ADVERTISING)
        .compose(ApiTransformer.norTransformer()).subscribe(
        new ApiCallbackSubscriber<>(new ACallback<ADEntity>() {
          @Override
          public void onSuccess(ADEntity data) {
            if (view != null) {
              view.onAdvertisingSuccess(data);
            }
          }

          @Override
          public void onFail(int errCode, String errMsg) {
            // Advertising failures are reported through onAdvertisingError rather than the shared
            // onError used by the token and CID requests.
            if (view != null) {
              view.onAdvertisingError(errCode, errMsg);
            }
          }
        }));
  }

  /**
   * 获取CId
   */
  @Override
  public void getAppCid() {
    // The three values are sent as POST form parameters under the keys app, v and token.
    Map<String, String> paramsMap = new HashMap<>();
    paramsMap.put("app", view.getRes());
    paramsMap.put("v", view.getAppVersion());
    paramsMap.put("token", view.getToken());

    ViseHttp.POST(ApiConstant.API_CID)
         .params(paramsMap)
        .request(new ACallback<CidEntity>() {
          @Override
          public void onSuccess(CidEntity cidEntity) {
            if (view != null) {
              view.onGetCidSuccess(cidEntity);
            }
          }

          @Override
          public void onFail(int errCode, String errMsg) {
            if (view != null) {
              view.onError(errCode, errMsg);
            }
          }
        });
  }


}
