/*
 * Requests upload credentials for a video and hands the reply to the screen. getOssTokenInfo reads
 * the code from the view and sends it through the ApiService Retrofit interface. It then passes
 * either the parsed OssInfoEntity or the error message back to the same view.
 */
package com.aldenex.app.activity.uploadvideo;

import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.OssInfoEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

public class UploadVideoPresenterImpl extends BasePresenter<UploadVideoView.View> implements UploadVideoView.Presenter {

    public UploadVideoPresenterImpl(UploadVideoView.View view) {
        super(view);
    }

    @Override
    public void getOssTokenInfo() {
        // The Retrofit call is composed with the library's norTransformer and subscribed through
        // an ApiCallbackSubscriber, so its outcome arrives in the ACallback below.
        ViseHttp.RETROFIT().create(ApiService.class)
                .getOssInfo(view.getCode())
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber(new ACallback<OssInfoEntity>() {
                    @Override
                    public void onSuccess(OssInfoEntity data) {
                        if (view != null) {
                            view.onOssInfoSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            // Only errMsg reaches the view, and errCode is dropped.
                            view.onError(errMsg);
                        }
                    }
                }));
    }
}
