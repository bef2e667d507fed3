/*
 * Declares the contract between the auction item detail screen and its presenter. The view
 * supplies every request parameter and shows or hides a loading dialog. The presenter's five
 * requests report back through the view's callbacks.
 */
package com.aldenex.app.activity.v4.auctiondetails;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.CurrentPeriodAttentionEntity;
import com.aldenex.app.entity.TokenEntity;

/**
 * 作 用: 拍卖商品详情
 */
public interface AuctionDetailsContract {

    interface AuctionDetailsView extends BaseView {
        String getCode();

        String getItemCode();

        String getVersionName();

        String getCid();

        String getGid();

        String getPrice();

        void showLoadDialog();

        void hideLoadDialog();

        void onSuccess(AuctionDetailsEntity auctionDetailsEntity);

        void onTokenSuccess(TokenEntity tokenEntity);

        /**
         * Shared failure callback for four of the presenter's requests, not only getToken; action
         * names the request that failed.
         */
        void onTokenError(int errCode, String errMsg, String action);

        void onAuctionBidSuccess(AuctionBidEntity auctionBidEntity);

        void onAttentionSuccess(CurrentPeriodAttentionEntity currentPeriodAttentionEntity);
    }

    interface Presenter {

        void getToken();

        void getAuctionDetails();

        void auctionBid();

        void getFavData();

        void getCurrentAttention();
    }
}
