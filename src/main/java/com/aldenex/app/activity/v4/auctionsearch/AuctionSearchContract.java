/*
 * Pairs the auction search screen with its presenter: the presenter exposes two fetch calls, and
 * the view receives each result through a matching success callback or the shared onError.
 */
package com.aldenex.app.activity.v4.auctionsearch;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.AuctionSearchHotEntity;
import com.aldenex.app.entity.KeywordRankingEntity;

public interface AuctionSearchContract {
    interface Presenter {
        void getKeywordRanking();

        void getSearchHot();
    }

    interface AuctionSearchView extends BaseView {
        void onError(String message);

        void onKeywordRankingSuccess(KeywordRankingEntity entity);

        void onSearchHotSuccess(AuctionSearchHotEntity entity);

    }
}
