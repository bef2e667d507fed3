/*
 * Defines how the home page's presenter asks for labels, auctions, tokens and live rooms, and how
 * it reports each result or failure back to the view.
 */
package com.aldenex.app.fragment.index;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.CustomLabelEntity;
import com.aldenex.app.entity.HomeAuctionEntity;
import com.aldenex.app.entity.HomeLiveEntity;
import com.aldenex.app.entity.ImageEntity;
import com.aldenex.app.entity.LiveEntity;
import com.aldenex.app.entity.PJTokenEntity;

public interface IndexPageContract {

    interface IndexPageView extends BaseView {

        /**
         * model names the request that failed, such as label, auction, pjToken or liveRoom in the
         * presenter.
         */
        void onError(String model, String error);

        /**
         * Supplies the cid that the presenter sends with the label and token requests.
         */
        String getCid();

        void onGetLabelSuccess(CustomLabelEntity entity);

        void onAuctionSuccess(HomeAuctionEntity entity);

        void onBannerSuccess(ImageEntity entity);

        void onPJTokenSuccess(PJTokenEntity entity);

        void onLiveRoomSuccess(HomeLiveEntity entity);

        void onLiveSuccess(LiveEntity entity);

    }

    interface Presenter {

        void getLabel();

        void getAuctionInfo();

        void getBannerInfo();

        void getLiveInfo();

        void getPJToken();

        void getLiveRoomInfo();

    }

}
