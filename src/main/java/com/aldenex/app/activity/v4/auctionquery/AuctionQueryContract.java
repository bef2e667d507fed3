/*
 * Defines the contract between the auction search screen and its presenter: the presenter issues
 * the two requests, and the view receives their results or an error message.
 */
package com.aldenex.app.activity.v4.auctionquery;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.KeywordRankingEntity;
import com.aldenex.app.entity.SearchTypeEntity;

public interface AuctionQueryContract {
    interface AuctionQueryView extends BaseView {
        void onSearchTypeSuccess(SearchTypeEntity entity);

        void onKeywordRankingSuccess(KeywordRankingEntity entity);

        void onError(String msg);
    }

    interface Presenter {
        void searchType();

        void getKeywordRanking();
    }
}
