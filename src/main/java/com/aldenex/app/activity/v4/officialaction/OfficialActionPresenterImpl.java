/*
 * Sends a GET to API_AUCTION and passes the result to the view. Every parsed response goes to
 * onAuctionListSuccess whatever its error field holds, so the view must check that field itself.
 * Transport failures go to onError tagged "auction". Both callbacks run after the request
 * completes, so each one checks that view is set before calling it.
 */
package com.aldenex.app.activity.v4.officialaction;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.HomeAuctionEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

public class OfficialActionPresenterImpl extends BasePresenter<OfficialActionContract.OfficialActionView> implements OfficialActionContract.Presenter{

    public OfficialActionPresenterImpl(OfficialActionContract.OfficialActionView view) {
        super(view);
    }

    @Override
    public void getAuctionListData() {
        ViseHttp.GET(ApiConstant.API_AUCTION)
                .request(new ACallback<HomeAuctionEntity>() {
                    @Override
                    public void onSuccess(HomeAuctionEntity data) {
                        if(null != view){
                            view.onAuctionListSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            // OfficialActionActivity.onError ignores the "auction" tag and errMsg,
                            // and only switches to its retry view.
                            view.onError("auction",errMsg);
                        }
                    }
                });
    }
}
