/*
 * Declares the price query screen's contract. The presenter runs seven requests: current auctions,
 * history, history pictures, and adding or cancelling a collect or a praise. It reads every
 * request parameter from the view's string getters. Each request reports success through its own
 * callback, while all failures share onError. showLoadView and hideLoadView wrap only the picture
 * request in PriceQueryPresenterImpl.
 */
package com.aldenex.app.activity.v4.pricequery;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.CommonEntity;
import com.aldenex.app.entity.HistoryPictureEntity;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.entity.PriceQueryHistoryEntity;

public interface PriceQueryContract {
    interface Presenter{
        void queryAuctioning();
        void queryHistory();
        void historyPicture();
        void addCollect();
        void cancelCollect();
        void addPraise();
        void cancelPraise();
    }

    interface PriceQueryView extends BaseView{
        /**
         * These getters are read at the moment a request is built, so the view must hold current
         * values before any presenter method is called.
         */
        String getCid();
        String getType();
        String getGName();
        String getGroupid();
        String getStartTime();
        String getEndTime();
        String getPage();
        String getStartPrice();
        String getEndPrice();
        String getSort();
        String getSortType();
        String getAuctionStatus();
        String getGid();
        void onQueryAuctionSuccess(PriceQueryAuctioningEntity entry);
        void onQueryHistorySuccess(PriceQueryHistoryEntity entry);
        void onPictureSuccess(HistoryPictureEntity entry);
        void onAddCollectSuccess(CommonEntity entry);
        void onCancelCollectSuccess(CommonEntity entry);
        void onAddPraiseSuccess(CommonEntity entry);
        void onCancelPraiseSuccess(CommonEntity entry);
        void onError(String msg);
        void showLoadView();
        void hideLoadView();
    }
}
