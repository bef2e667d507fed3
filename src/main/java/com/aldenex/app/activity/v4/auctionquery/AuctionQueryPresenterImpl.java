/*
 * Sends the category and keyword ranking requests for AuctionQueryContract and passes each result
 * or failure message to the attached view. The category list goes through a plain ViseHttp GET,
 * and the ranking goes through a Retrofit ApiService call.
 */
package com.aldenex.app.activity.v4.auctionquery;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.entity.SearchTypeEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

public class AuctionQueryPresenterImpl extends BasePresenter<AuctionQueryContract.AuctionQueryView> implements AuctionQueryContract.Presenter {
    public AuctionQueryPresenterImpl(AuctionQueryContract.AuctionQueryView view) {
        super(view);
    }

    @Override
    public void searchType() {
        // Requests the category tree from API_SEARCH_TYPE. The callback hands the whole entity to
        // the view, which checks its error field itself.
        ViseHttp.GET(ApiConstant.API_SEARCH_TYPE).request(new ACallback<SearchTypeEntity>() {
            @Override
            public void onSuccess(SearchTypeEntity entity) {
                // Results are delivered only while the presenter still holds a view.
                if (view != null) {
                    view.onSearchTypeSuccess(entity);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onError(errMsg);
                }
            }
        });
    }

    @Override
    public void getKeywordRanking() {
        // Fetches ranked keywords through the Retrofit ApiService created by ViseHttp, applies
        // ApiTransformer.norTransformer, and wraps the callback in an ApiCallbackSubscriber.
        ViseHttp.RETROFIT().create(ApiService.class).getKeywordRanking()
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<KeywordRankingEntity>() {
                    @Override
                    public void onSuccess(KeywordRankingEntity data) {
                        if (view != null) {
                            view.onKeywordRankingSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Both requests report failure through the same onError, passing only
                        // errMsg; errCode is dropped.
                        if (view != null) {
                            view.onError(errMsg);
                        }
                    }
                }));
    }
}
