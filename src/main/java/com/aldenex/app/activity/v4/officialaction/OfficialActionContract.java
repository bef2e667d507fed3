/*
 * Defines the official auction screen's contract: the presenter starts one list request, and the
 * view gets either the parsed response or an error.
 */
package com.aldenex.app.activity.v4.officialaction;

import com.aldenex.app.base.BaseView;
import com.aldenex.app.entity.HomeAuctionEntity;

public interface OfficialActionContract {

    interface Presenter {
        void getAuctionListData();
    }

    interface OfficialActionView extends BaseView {
        void onAuctionListSuccess(HomeAuctionEntity entry);
        void onError(String s,String msg);
    }
}
