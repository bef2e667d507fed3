/*
 * Fetches the keyword ranking through ViseHttp's Retrofit service and passes the outcome to the
 * price inquiry view. On success the entity goes to onKeywordRankingSuccess, and on failure the
 * error message goes to onError. Either callback is skipped when the view reference is null.
 */
package com.aldenex.app.fragment.priceinquiry;

import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

public class PriceInquiryPresenterImpl extends BasePresenter<PriceInquiryContract.PriceInquiryView> implements PriceInquiryContract.Presenter {

    public PriceInquiryPresenterImpl(PriceInquiryContract.PriceInquiryView view) {
        super(view);
    }

    @Override
    public void getKeywordRanking() {
        // The ApiService is created on each call, and norTransformer is applied before
        // subscribing.
        ViseHttp.RETROFIT()
                .create(ApiService.class)
                .getKeywordRanking()
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<KeywordRankingEntity>() {
                    @Override
                    public void onSuccess(KeywordRankingEntity data) {
                        // The view is checked when the response arrives, which is after
                        // getKeywordRanking has returned.
                        if (view != null) {
                            view.onKeywordRankingSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Only the message reaches the view; errCode is dropped here.
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }
                }));
    }
}
