/*
 * Defines the view and presenter pair for the result screen. The view supplies query and favourite
 * parameters through its getters and receives results through its callbacks; the presenter exposes
 * the search request and the favourite request.
 */
package com.aldenex.app.activity.v4.auctionqueryresult;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.AttentionEntity;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;

public interface AuctionQueryResultContract {
    interface AuctionQueryResultView extends BaseView {

        void onQueryAuctionSuccess(PriceQueryAuctioningEntity queryAuctioningEntity);

        void onAttentionSuccess(AttentionEntity attentionEntity);

        String getCid();

        String getType();

        String getGName();

        String getStartTime();

        String getEndTime();

        String getPage();

        String getItemCode();

        String getFav();

        void onError(String msg);

        String getAuctionStatus();

        String getGroupid();
    }

    interface Presenter {

        void queryAuctioning();

        void attentionGoods();
    }
}
