/*
 * Implements the special-list presenter as a set of independent POST requests. Each method reads
 * its parameters from the view, builds a string map and posts it to one ApiConstant endpoint. The
 * HTTP library parses the reply into an entity. An anonymous callback forwards success to a typed
 * view method, or failure to onError with a fixed flag, after checking that the view reference is
 * still non-null. No state is kept between calls, so the methods need no particular order.
 */
package com.aldenex.app.activity.v4.speciallist;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.AttentionEntity;
import com.aldenex.app.entity.AuctionBidEntity;
import com.aldenex.app.entity.AuctionDetailsEntity;
import com.aldenex.app.entity.AuctionEndEntity;
import com.aldenex.app.entity.SpecialListEntity;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The view reference inherited from BasePresenter is the only shared state: every method reads
 * request values from it and reports back to it.
 */
public class SpecialListPresenterImpl extends BasePresenter<SpecialListContract.SpecialListView>  implements SpecialListContract.Presenter {
    public SpecialListPresenterImpl(SpecialListContract.SpecialListView view) {
        super(view);
    }

    @Override
    public void getSpecialList() {
        // The list request sends eight parameters, and for two of them the key differs from its
        // getter: fav comes from getFavSort and no comes from getAuctionSort.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("gid", view.getGid());
        paramsMap.put("pid", view.getPid());
        paramsMap.put("gtype", view.getGType());
        paramsMap.put("cid", view.getCid());
        paramsMap.put("fav", view.getFavSort());
        paramsMap.put("saler", view.getSaler());
        paramsMap.put("order", view.getOrder());
        paramsMap.put("no", view.getAuctionSort());
        // Unlike the other methods, this one hands the map over with params rather than addParams,
        // and the reply is parsed as SpecialListEntity.
        ViseHttp.POST(ApiConstant.API_SPECIAL_LIST)
                .params(paramsMap)
                .request(new ACallback<SpecialListEntity>() {
                    @Override
                    public void onSuccess(SpecialListEntity data) {
                        // 请求成功
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onSpecialListSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 请求失败
                        if (SpecialListPresenterImpl.this.view != null) {
                            // The error flag "list" identifies this request; errCode is not passed
                            // on to the view.
                            SpecialListPresenterImpl.this.view.onError("list",errMsg);
                        }
                    }
                });

    }

    @Override
    public void attention() {
        // Sends cid, itemcode and alert to the follow endpoint. auctionEndNotification sends the
        // same three values, from the same getters, to the end-reminder endpoint.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", view.getCid());
        paramsMap.put("itemcode", view.getItemCode());
        paramsMap.put("alert", view.getRemind());
        ViseHttp.POST(ApiConstant.API_ATTENTION)
                .addParams(paramsMap)
                .request(new ACallback<AttentionEntity>() {
                    @Override
                    public void onSuccess(AttentionEntity data) {
                        // 请求成功
                        if (SpecialListPresenterImpl.this.view != null) {
                            // attentionGoods also reports through onAttentionSuccess, so the two
                            // follow requests differ only in their error flags, "attention" and
                            // "attentionGoods".
                            SpecialListPresenterImpl.this.view.onAttentionSuccess(data);

                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 请求失败
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onError("attention",errMsg);
                        }
                    }
                });
    }

    @Override
    public void attentionGoods() {
        // Unlike attention, this sends fav from getFav instead of alert, and posts to the auction
        // follow endpoint.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", view.getCid());
        paramsMap.put("itemcode", view.getItemCode());
        paramsMap.put("fav", view.getFav());
        ViseHttp.POST(ApiConstant.API_AUCTION_ATTENTION)
                .addParams(paramsMap)
                .request(new ACallback<AttentionEntity>() {
                    @Override
                    public void onSuccess(AttentionEntity data) {
                        // 请求成功
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onAttentionSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 请求失败
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onError("attentionGoods",errMsg);
                        }
                    }
                });
    }

    @Override
    public void auctionBid() {
        Map<String, String> paramsMap = new HashMap<>();
        // The price is posted as the string returned by getBidPrice; no format or range check
        // happens here.
        paramsMap.put("cid", view.getCid());
        paramsMap.put("itemcode", view.getItemCode());
        paramsMap.put("price", view.getBidPrice());
        ViseHttp.POST(ApiConstant.API_AUCTION_BID)
                .addParams(paramsMap)
                .request(new ACallback<AuctionBidEntity>() {
                    @Override
                    public void onSuccess(AuctionBidEntity data) {
                        // 请求成功
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onAuctionBidSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 请求失败
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onError("auctionBid",errMsg);
                        }
                    }
                });
    }

    @Override
    public void auctionEndNotification() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", view.getCid());
        paramsMap.put("itemcode", view.getItemCode());
        // alert carries getRemind's value, as in attention, but the reply is parsed as
        // AuctionEndEntity and failures are flagged "remind".
        paramsMap.put("alert", view.getRemind());
        ViseHttp.POST(ApiConstant.API_AUCTION_FINISH_NOTIFICATION)
                .addParams(paramsMap)
                .request(new ACallback<AuctionEndEntity>() {
                    @Override
                    public void onSuccess(AuctionEndEntity data) {
                        // 请求成功
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onAuctionEndSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 请求失败
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onError("remind",errMsg);
                        }
                    }
                });
    }

    @Override
    public void getAuctionDetails() {
        // Only cid and itemcode identify the item whose details are fetched.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cid", view.getCid());
        paramsMap.put("itemcode", view.getItemCode());

        ViseHttp.POST(ApiConstant.API_AUCTION_DETAILS)
                .addParams(paramsMap)
                .request(new ACallback<AuctionDetailsEntity>() {
                    @Override
                    public void onSuccess(AuctionDetailsEntity data) {
                        // 请求成功
                        if (SpecialListPresenterImpl.this.view != null) {
                            SpecialListPresenterImpl.this.view.onAuctionDetailsSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 请求失败
                        if (SpecialListPresenterImpl.this.view != null) {
                            // The failure flag "itemDetails" differs from the method name, so
                            // error handlers must match this exact string.
                            SpecialListPresenterImpl.this.view.onError("itemDetails",errMsg);
                        }
                    }
                });
    }
}
