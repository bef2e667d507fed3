/*
 * Drives the auction item detail screen by sending requests built from values the view supplies
 * and routing each reply back to that view. Most calls follow one shape: read parameters from the
 * view, optionally show the loading dialog, and send either a ViseHttp POST or a call through the
 * Retrofit ApiService. The callback then hides the dialog and forwards the result. Failures of the
 * detail, bid, token and attention requests all go to onTokenError, each with its own action
 * string, so the view tells them apart by that tag. The presenter keeps no state of its own
 * besides the inherited view.
 */
package com.aldenex.app.activity.v4.auctiondetails;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.CurrentPeriodAttentionEntity;
import com.aldenex.app.entity.HomeFavEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.request.PostRequest;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * 作 用: 拍卖商品详情
 */
public class AuctionDetailsPresenterImpl extends BasePresenter<AuctionDetailsContract.AuctionDetailsView> implements AuctionDetailsContract.Presenter {

    public AuctionDetailsPresenterImpl(AuctionDetailsContract.AuctionDetailsView view) {
        super(view);
    }

    /**
     * Posts cid and itemcode to the detail endpoint; the dialog shown before the request is hidden
     * in both callbacks, so success and failure both close it.
     */
    @Override
    public void getAuctionDetails() {
        // 参数
        Map<String, String> parameterMap = new HashMap<>();
        // The view is read directly here, so it must be non-null when the method is called; the
        // null checks guard only the callbacks.
        parameterMap.put("cid",view.getCid());
        parameterMap.put("itemcode",view.getItemCode());
        view.showLoadDialog();
        ViseHttp.POST(ApiConstant.API_AUCTION_DETAILS)
                .addParams(parameterMap)
                .request(new ACallback<AuctionDetailsEntity>() {
                    @Override
                    public void onSuccess(AuctionDetailsEntity auctionDetailsEntity){
                        if (view != null) {
                            view.hideLoadDialog();
                            view.onSuccess(auctionDetailsEntity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.hideLoadDialog();
                            // The tag "itemDetails" marks this failure for the view's shared error
                            // handler.
                            view.onTokenError(errCode, errMsg, "itemDetails");
                        }
                    }
                });
    }

    /**
     * Submits the bid price exactly as the view returns it, with no parsing here, together with
     * cid and itemcode; unlike the detail request, it shows no loading dialog.
     */
    @Override
    public void auctionBid() {
        // 参数
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("cid",view.getCid());
        parameterMap.put("itemcode",view.getItemCode());
        parameterMap.put("price",view.getPrice());

        ViseHttp.POST(ApiConstant.API_AUCTION_BID)
                .addParams(parameterMap)
                .request(new ACallback<AuctionBidEntity>() {
                    @Override
                    public void onSuccess(AuctionBidEntity data) {
                        if (view != null) {
                            view.onAuctionBidSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            // Bid failures reach the view under the action "auctionBid".
                            view.onTokenError(errCode, errMsg, "auctionBid");
                        }
                    }
                });
    }

    /**
     * Fetches a token through the Retrofit ApiService, sending a fixed header constant plus the
     * version name, cid and code, all read from the view before the call is built.
     */
    @Override
    public void getToken() {
        String versionName = view.getVersionName();
        String cid = view.getCid();
        String code = view.getCode();

        ViseHttp.RETROFIT().create(ApiService.class)
                .getToken(ApiConstant.API_TOKEN_HEADER, versionName, cid, code)
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber(new ACallback<TokenEntity>() {
                    @Override
                    public void onSuccess(TokenEntity data) {
                        if (view != null) {
                            view.onTokenSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            // Token failures pass the server's errCode through unchanged, tagged
                            // "token".
                            view.onTokenError(errCode, errMsg, "token");
                        }
                    }
                }));
    }


    /**
     * Requests page 1 of the collect list for cid, with isindex set to 1, using params() on a
     * PostRequest rather than addParams.
     */
    @Override
    public void getFavData() {
        // 参数
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("cid",view.getCid());
        parameterMap.put("page", "1");
        parameterMap.put("isindex", "1");

        PostRequest request = ViseHttp.POST(ApiConstant.API_COLLECT);

        request.params(parameterMap)
                .request(new ACallback<HomeFavEntity>() {
                    @Override
                    public void onSuccess(HomeFavEntity data) {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * Queries the attention endpoint for cid and gid with pid and fav fixed at 1. The loading
     * dialog opened here is closed in either callback before the result or the "attention" error
     * is forwarded.
     */
    @Override
    public void getCurrentAttention() {
        // 参数
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("cid", view.getCid());
        parameterMap.put("gid", view.getGid());
        parameterMap.put("pid", "1");
        parameterMap.put("fav", "1");

        view.showLoadDialog();
        PostRequest request = ViseHttp.POST(ApiConstant.API_CURRENT_ATTENTION);

        request.params(parameterMap)
                .request(new ACallback<CurrentPeriodAttentionEntity>() {
                    @Override
                    public void onSuccess(CurrentPeriodAttentionEntity data) {
                        if (view != null) {
                            view.hideLoadDialog();
                            view.onAttentionSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.hideLoadDialog();
                            view.onTokenError(errCode, errMsg, "attention");
                        }
                    }
                });
    }
}
