/*
 * Sends the result screen's two network requests and reads every parameter from the view at call
 * time, so the view must set its fields before calling. queryAuctioning goes through the Retrofit
 * ApiService interface, and attentionGoods posts a form to the attention endpoint. Both hand their
 * result or failure message back to the view, and skip this when the view is null.
 */
package com.aldenex.app.activity.v4.auctionqueryresult;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.AttentionEntity;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.Map;

public class AuctionQueryResultPresenterImpl extends BasePresenter<AuctionQueryResultContract.AuctionQueryResultView> implements AuctionQueryResultContract.Presenter {

    public AuctionQueryResultPresenterImpl(AuctionQueryResultContract.AuctionQueryResultView view) {
        super(view);
    }

    @Override
    public void queryAuctioning() {
        // The view's getters are read in this order when the call is made; the literal "60" is
        // sent unchanged for every page.
        ViseHttp.RETROFIT().create(ApiService.class).queryAuctioning(view.getAuctionStatus(), view.getCid(),
                view.getType(), view.getGName(), view.getGroupid(), view.getPage(), "60", view.getStartTime(), view.getEndTime())
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<PriceQueryAuctioningEntity>() {
                    @Override
                    public void onSuccess(PriceQueryAuctioningEntity queryAuctioningEntity) {
                        // A reply that arrives after the view has become null is dropped.
                        if (view != null) view.onQueryAuctionSuccess(queryAuctioningEntity);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        if (view != null) view.onError(s);
                    }
                }));
    }

    @Override
    public void attentionGoods() {
        // Form fields are cid, itemcode and fav; fav is the state being requested, worked out by
        // the view from the item's current flag.
        Map<String, String> map = new HashMap<>();
        map.put("cid", view.getCid());
        map.put("itemcode", view.getItemCode());
        map.put("fav", view.getFav());
        ViseHttp.POST(ApiConstant.API_AUCTION_ATTENTION).params(map)
                .request(new ACallback<AttentionEntity>() {
                    @Override
                    public void onSuccess(AttentionEntity attentionEntity) {
                        if (view != null) view.onAttentionSuccess(attentionEntity);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // Failures are passed to onError, which the activity leaves empty, so a
                        // failed toggle changes nothing on screen.
                        if (view != null) view.onError(s);
                    }
                });
    }
}
