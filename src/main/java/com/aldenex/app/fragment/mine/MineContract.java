package com.aldenex.app.fragment.mine;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.entity.TokenEntity;

public interface MineContract {

    /**
     * The view supplies every request input as a string and receives the results. Both token and
     * CID failures arrive through onTokenError.
     */
    interface MineView extends BaseView {

        /**
         * 获取版本名称
         *
         * @return 版本名称
         */
        String getVersionName();


        /**
         * 获取暗语
         *
         * @return 暗语
         */
        String getCode();

        /**
         * 获取设备号
         *
         * @return 设备号
         */
        String getRes();

        /**
         * 获取App版本号
         *
         * @return App版本号
         */
        String getAppVersion();

        /**
         * 获取CID
         *
         * @return CID
         */
        String getCid();

        /**
         * 获取Token
         *
         * @return Token
         */
        String getToken();

        /**
         * 获取商品编号
         *
         * @return 商品编号
         */
        String getItemCode();

        /**
         * 获取价格
         *
         * @return 价格
         */
        String getPrice();

        /**
         * 获取Token数据成功
         *
         * @param entity Token数据
         */
        void onTokenSuccess(TokenEntity entity);

        /**
         * 获取CID数据成功
         *
         * @param entity CID数据
         */
        void onGetCidSuccess(CidEntity entity);

        /**
         * 竞拍提交/出价成功
         *
         * @param entity 竞拍提交/出价数据
         */
        void onAuctionBidSuccess(AuctionBidEntity entity);

        /**
         * Token错误
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onTokenError(int code, String msg);
    }

    /**
     * Each call reads its inputs from the view at the moment it runs, so the view must already
     * hold current values.
     */
    interface Presenter {

        /**
         * 获取Token
         */
        void getToken();

        /**
         * 获取CID
         */
        void getAppCid();

        /**
         * 竞拍提交/出价
         */
        void auctionBid();
    }
}
