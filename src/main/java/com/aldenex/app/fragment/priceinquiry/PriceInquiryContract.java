/*
 * Defines the price-inquiry exchange: the presenter's getKeywordRanking fetches the keyword
 * ranking, and the view receives either the ranking entity through onKeywordRankingSuccess or an
 * error message through onError.
 */
package com.aldenex.app.fragment.priceinquiry;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.KeywordRankingEntity;

public interface PriceInquiryContract {

    interface PriceInquiryView extends BaseView {

        /**
         * 获取关键词排行榜数据成功
         *
         * @param entity 关键词排行榜数据
         */
        void onKeywordRankingSuccess(KeywordRankingEntity entity);


        /**
         * 获取数据失败
         *
         * @param msg 异常信息
         */
        void onError(String msg);
    }

    interface Presenter {

        /**
         * 获取关键词排行榜
         */
        void getKeywordRanking();
    }
}
