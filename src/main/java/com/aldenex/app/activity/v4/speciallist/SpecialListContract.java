/*
 * Declares the interfaces the special-list screen and its presenter share. The presenter issues
 * list, follow, bid, end-reminder and detail requests. The view supplies each request's parameters
 * through its String getters and receives either parsed results or an error.
 */
package com.aldenex.app.activity.v4.speciallist;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.AttentionEntity;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.AuctionEndEntity;
import com.aldenex.app.entity.SpecialListEntity;

public interface SpecialListContract {

    interface Presenter{
        //自选专场不限活动条件列表
        void getSpecialList();
        //关注
        void attention();
        //自选专场拍卖竞价(不限活动)关注
        void attentionGoods();
        //竞价
        void auctionBid();
        //拍卖结束提醒
        void auctionEndNotification();
        //拍卖详情
        void getAuctionDetails();
    }

    interface SpecialListView extends BaseView {
        void showLoadView();

        void hideLoadView();

        void onAttentionSuccess(AttentionEntity attentionEntity);

        void onSpecialListSuccess(SpecialListEntity specialListEntity);

        void onAuctionBidSuccess(AuctionBidEntity auctionBidEntity);

        void onAuctionEndSuccess(AuctionEndEntity auctionEndEntity);

        void onAuctionDetailsSuccess(AuctionDetailsEntity auctionDetailsEntity);

        /**
         * flag names the request that failed, so one handler can tell failures apart.
         */
        void onError(String flag,String errorMsg);

        String getCid();

        String getAuctionSort();

        String getItemCode();

        String getRemind();

        String getGid();

        String getPid();

        String getGType();

        String getSaler();

        String getOrder();

        /**
         * Sent as the list request's fav parameter, while getFav feeds the fav parameter of the
         * follow-goods request.
         */
        String getFavSort();

        String getFav();

        String getBidPrice();
    }
}
