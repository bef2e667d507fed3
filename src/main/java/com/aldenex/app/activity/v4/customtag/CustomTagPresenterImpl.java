/*
 * Sends the custom-label fetch, add and delete requests through ViseHttp's Retrofit instance and
 * hands each result back to the view. Each method reads its inputs from the view at call time, so
 * the view must have them ready before the call. Success goes to the matching view callback, and
 * failure goes to onError with only the message. Both are skipped once the view is null.
 */
package com.aldenex.app.activity.v4.customtag;

import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.CommonEntity;
import com.aldenex.app.entity.CustomLabelEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

public class CustomTagPresenterImpl extends BasePresenter<CustomTagContract.CustomTagView> implements CustomTagContract.Presenter {
    public CustomTagPresenterImpl(CustomTagContract.CustomTagView view) {
        super(view);
    }

    /**
     * 获取自定义标签
     */
    @Override
    public void getLabel() {
        // The cid is read from the view on every call rather than cached here.
        String cid = view.getCid();
        ViseHttp.RETROFIT()
                .create(ApiService.class)
                .getCustomLabel(cid)
                .compose(ApiTransformer.<CustomLabelEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<CustomLabelEntity>() {
                    @Override
                    public void onSuccess(CustomLabelEntity entity) {
                        // Callbacks forward the result only while the presenter still holds a
                        // view.
                        if (view != null) {
                            view.onGetLabelSuccess(entity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // errCode is dropped; only the message reaches the view.
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    /**
     * 添加标签
     */
    @Override
    public void addLabel() {
        String cid = view.getCid();
        // The label text is read when the request is built, before any response arrives.
        String labelName = view.getLabel();
        ViseHttp.RETROFIT()
                .create(ApiService.class)
                .addCustomLabel(cid, labelName)
                .compose(ApiTransformer.<CommonEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity entity) {
                        if (view != null) {
                            view.onAddLabelSuccess(entity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    /**
     * 删除标签
     */
    @Override
    public void delLabel() {
        String cid = view.getCid();
        // Reads the name the activity stored on a tag tap. Calling this before that store would
        // send the earlier value, or null the first time.
        String labelName = view.getDelLabel();
        ViseHttp.RETROFIT()
                .create(ApiService.class)
                .delCustomLabel(cid, labelName)
                .compose(ApiTransformer.<CommonEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity entity) {
                        if (view != null) {
                            view.onDelLabelSuccess(entity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }
                }));
    }
}
