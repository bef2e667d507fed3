/*
 * Fetches home-page data for an IndexPageView and hands each result or error back to it. Some
 * calls create an ApiService from ViseHttp's Retrofit instance and compose the norTransformer
 * before they subscribe. Others use ViseHttp's GET or POST builders directly. Each callback checks
 * that view is still non-null before it calls it, and each failure goes to onError tagged with a
 * short name, so the view can tell which load failed.
 */
package com.aldenex.app.fragment.index;

import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.CustomLabelEntity;
import com.aldenex.app.entity.HomeAuctionEntity;
import com.aldenex.app.entity.HomeLiveEntity;
import com.aldenex.app.entity.PJTokenEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.Map;

public class IndexPagePresenterImpl extends BasePresenter<IndexPageContract.IndexPageView> implements IndexPageContract.Presenter {

    public IndexPagePresenterImpl(IndexPageContract.IndexPageView view) {
        super(view);
    }

    @Override
    public void getLabel() {
        // The cid is read from the view at the moment of the call, so view must be non-null here,
        // unlike in the callbacks.
        String cid = view.getCid();
        // A new ApiService proxy is created on each call from ViseHttp.RETROFIT().
        ApiService service = ViseHttp.RETROFIT().create(ApiService.class);
        service
                .getCustomLabel(cid)
                .compose(ApiTransformer.<CustomLabelEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<CustomLabelEntity>(new ACallback<CustomLabelEntity>() {
                    @Override
                    public void onSuccess(CustomLabelEntity result) {
                        // The response can arrive after the view is gone, which is why each view
                        // call is preceded by a null check.
                        if (view != null) {
                            view.onGetLabelSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            // The label tag lets the view tell this failure apart from the others.
                            view.onError("label", errMsg);
                        }
                    }

                }));
    }

    @Override
    public void getAuctionInfo() {
        // Unlike getLabel, this uses ViseHttp's GET builder against API_AUCTION and sends no
        // parameters.
        ViseHttp.GET(ApiConstant.API_AUCTION)
                .tag("auction") //请求的使用标志
                .request(new ACallback<HomeAuctionEntity>() {
                    @Override
                    public void onSuccess(HomeAuctionEntity data) {
                        if (view != null) {
                            view.onAuctionSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError("auction", errMsg);
                        }
                    }
                });
    }

    @Override
    public void getBannerInfo() {

    }

    @Override
    public void getLiveInfo() {

    }

    @Override
    public void getPJToken() {
        Map<String, String> params = new HashMap<>();
        // The cid is sent as a request parameter of the POST, and, as in getLabel, view is read
        // here without a null check.
        params.put("cid", view.getCid());
        ViseHttp.POST(ApiConstant.API_PJ_TOKEN)
                .params(params)
                .request(new ACallback<PJTokenEntity>() {
                    @Override
                    public void onSuccess(PJTokenEntity data) {
                        if (view != null) {
                            view.onPJTokenSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError("pjToken", errMsg);
                        }
                    }
                });
    }

    @Override
    public void getLiveRoomInfo() {
        // Follows the same pattern as getLabel, but the request carries no cid.
        ApiService service = ViseHttp.RETROFIT().create(ApiService.class);
        service
                .getHomeLiveRoomInfo()
                .compose(ApiTransformer.<HomeLiveEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<HomeLiveEntity>(new ACallback<HomeLiveEntity>() {
                    @Override
                    public void onSuccess(HomeLiveEntity result) {
                        if (view != null) {
                            view.onLiveRoomSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onError("liveRoom", errMsg);
                        }
                    }
                }));
    }
}
