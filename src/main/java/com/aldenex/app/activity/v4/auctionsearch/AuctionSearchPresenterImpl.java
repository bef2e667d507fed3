/*
 * Fetches the keyword ranking and the hot search list for the auction search view through
 * ViseHttp's Retrofit service. Each method builds ApiService, applies the normal transformer and
 * subscribes with a callback. On success the callback hands the parsed entity to the view, and on
 * failure it passes the error message. The two calls are independent and can be made in any order.
 */
package com.aldenex.app.activity.v4.auctionsearch;

import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.AuctionSearchHotEntity;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

public class AuctionSearchPresenterImpl extends BasePresenter<AuctionSearchContract.AuctionSearchView> implements AuctionSearchContract.Presenter {

    public AuctionSearchPresenterImpl(AuctionSearchContract.AuctionSearchView view) {
        super(view);
    }

    @Override
    public void getKeywordRanking() {
        ViseHttp.RETROFIT()
                .create(ApiService.class)
                .getKeywordRanking()
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<KeywordRankingEntity>() {
                    @Override
                    public void onSuccess(KeywordRankingEntity entity) {
                        // The view is checked on each callback, so a response that arrives when
                        // view is null is dropped instead of delivered.
                        if (view != null) {
                            view.onKeywordRankingSuccess(entity);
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

    @Override
    public void getSearchHot() {
        ViseHttp.RETROFIT()
                .create(ApiService.class)
                .auctionSearchHot()
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<AuctionSearchHotEntity>() {
                    @Override
                    public void onSuccess(AuctionSearchHotEntity entity) {
                        // Same null guard as in getKeywordRanking. The status code inside the
                        // entity is checked by the view, not here.
                        if (view != null) {
                            view.onSearchHotSuccess(entity);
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
