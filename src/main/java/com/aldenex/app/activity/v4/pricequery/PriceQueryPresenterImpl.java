/*
 * Runs the price query screen's requests through an ApiService created from ViseHttp's Retrofit
 * instance. Each request reads its arguments from the view's getters when it is called, applies
 * norTransformer, and subscribes an ApiCallbackSubscriber wrapping an ACallback. That callback
 * routes success to the matching view method and any failure, with its message, to the shared
 * onError. Only historyPicture shows a loading view, and it hides it on both outcomes before
 * reporting.
 */
package com.aldenex.app.activity.v4.pricequery;

import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.CommonEntity;
import com.aldenex.app.entity.HistoryPictureEntity;
import com.aldenex.app.entity.PriceQueryAuctioningEntity;
import com.aldenex.app.entity.PriceQueryHistoryEntity;
import com.aldenex.app.service.ApiService;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

public class PriceQueryPresenterImpl extends BasePresenter<PriceQueryContract.PriceQueryView> implements PriceQueryContract.Presenter{

    public PriceQueryPresenterImpl(PriceQueryContract.PriceQueryView view) {
        super(view);
    }

    @Override
    public void queryAuctioning() {
        // The view is read directly while the request is built, so it must be set here; only the
        // later callbacks test it for null. The literals "1", "1" and "10" are sent in fixed
        // positions, so between calls only the cid, type, name, group id and time range vary.
        ViseHttp.RETROFIT().create(ApiService.class)
                .queryAuctioning("1",
                        view.getCid(),
                        view.getType(),
                        view.getGName(),
                        view.getGroupid(),
                        "1",
                        "10",
                        view.getStartTime(),
                        view.getEndTime())
                .compose(ApiTransformer.<PriceQueryAuctioningEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<PriceQueryAuctioningEntity>() {
                    @Override
                    public void onSuccess(PriceQueryAuctioningEntity data) {
                        // This runs after the response arrives, so view is checked before use.
                        if(null != view){
                            view.onQueryAuctionSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void queryHistory() {
        // The page comes from the view and "48" is fixed. Note the order: getSortType is passed
        // before getSort, which is the reverse of the order the contract declares them.
        ViseHttp.RETROFIT().create(ApiService.class)
                .queryHistory(
                        view.getCid(),
                        view.getGName(),
                        view.getStartPrice(),
                        view.getEndPrice(),
                        view.getStartTime(),
                        view.getEndTime(),
                        view.getPage(),
                        "48",
                        view.getSortType(),
                        view.getSort()
                )
                .compose(ApiTransformer.<PriceQueryHistoryEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<PriceQueryHistoryEntity>() {
                    @Override
                    public void onSuccess(PriceQueryHistoryEntity data) {
                        if(null != view){
                            view.onQueryHistorySuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void historyPicture() {
        // The loading view goes up before the request. Both callbacks hide it before passing on
        // data or an error, so it never stays up after a reported response.
        view.showLoadView();
        ViseHttp.RETROFIT().create(ApiService.class)
                .historyPicture(view.getCid(),view.getCid(),view.getGid())
                .compose(ApiTransformer.<HistoryPictureEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<HistoryPictureEntity>() {
                    @Override
                    public void onSuccess(HistoryPictureEntity data) {
                        if(null != view){
                            // hideLoadView runs before onPictureSuccess, so the view handles the
                            // pictures with the loading view already gone.
                            view.hideLoadView();
                            view.onPictureSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            view.hideLoadView();
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void addCollect() {
        // The collect and praise requests share one shape. Each sends the view's cid and gid,
        // shows no loading view, and reports the returned CommonEntity to its own success
        // callback, leaving the view to read its contents.
        ViseHttp.RETROFIT().create(ApiService.class)
                .historyAddCollect(view.getCid(),view.getGid())
                .compose(ApiTransformer.<CommonEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        if(null != view){
                            view.onAddCollectSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            // Failures from all four collect and praise calls land in the same
                            // onError, so the view cannot tell which action failed from the
                            // message alone.
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void cancelCollect() {
        // This mirrors addCollect with the cancel endpoint; the success result goes to
        // onCancelCollectSuccess instead.
        ViseHttp.RETROFIT().create(ApiService.class)
                .historyCancelCollect(view.getCid(),view.getGid())
                .compose(ApiTransformer.<CommonEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        if(null != view){
                            view.onCancelCollectSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void addPraise() {
        // Like the collect pair, this sends cid and gid. The praise pair differs only in endpoint
        // and success callback.
        ViseHttp.RETROFIT().create(ApiService.class)
                .historyAddPraise(view.getCid(),view.getGid())
                .compose(ApiTransformer.<CommonEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        if(null != view){
                            view.onAddPraiseSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void cancelPraise() {
        ViseHttp.RETROFIT().create(ApiService.class)
                .historyCancelPraise(view.getCid(),view.getGid())
                .compose(ApiTransformer.<CommonEntity>norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data) {
                        if(null != view){
                            view.onCancelPraiseSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(null != view){
                            view.onError(errMsg);
                        }
                    }
                }));
    }
}
