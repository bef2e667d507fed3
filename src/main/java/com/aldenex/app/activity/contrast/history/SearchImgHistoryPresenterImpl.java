/*
 * Makes the two network calls behind the search-history screens. getHistory sends the view's id as
 * a JSON body. searchHistory sends the view's front and back URLs plus the stored user number as a
 * multipart form. Both calls use the same Retrofit service and transformer. Results reach the view
 * only while it is still held, and each call reports to its own pair of success and failure
 * methods.
 */
package com.aldenex.app.activity.contrast.history;

import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.entity.SearchImgHistoryEntity;
import com.aldenex.app.service.ApiService;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SearchImgHistoryPresenterImpl extends BasePresenter<SearchImgHistoryContract.SearchImgHistoryView> implements SearchImgHistoryContract.Presenter{
    public SearchImgHistoryPresenterImpl(SearchImgHistoryContract.SearchImgHistoryView view) {
        super(view);
    }

    @Override
    public void getHistory() {
        Map<String, Object> params = new HashMap<>();
        // getAndroidId returns the stored searchImgLogin value as text, which is "-1" when nothing
        // is stored.
        params.put("uid",view.getAndroidId());

        // JSONObject turns the one-entry map into {"uid":"..."}, which is sent as the raw body
        // with a JSON content type.
        JSONObject jsonObject = new JSONObject(params);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        ViseHttp.RETROFIT().create(ApiService.class)
                .searchImgHistory(body)
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber(new ACallback<SearchImgHistoryEntity>() {
                    @Override
                    public void onSuccess(SearchImgHistoryEntity data) {
                        // The callback runs after the request completes, so the view is checked
                        // before use.
                        if(view!=null){
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(view!=null){
                            view.onError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void searchHistory() {

        // This is the same stored number as getAndroidId, but here it is sent as the id form
        // field, and it is -1 when nothing is stored. score is always sent as "0".
        int userid = (int)SharedPreferencesUtil.getData("searchImgLogin",-1);

        // 创建MultipartBody.Builder对象
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM) // 设置类型为表单
                .addFormDataPart("p0",view.getFrontUrl())  // 添加第一部分文本
                .addFormDataPart("p1",view.getBackUrl()) // 添加第二部分文本
                .addFormDataPart("score", "0") // 添加第三部分文本
                .addFormDataPart("id", String.valueOf(userid)); // 添加第四部分文本

        // 创建MultipartBody
        MultipartBody requestBody = builder.build();

        // The callbacks route results to searchImgSuccess and searchImgError, where the view also
        // hides its loading indicator.
        ViseHttp.RETROFIT().create(ApiService.class)
                .historySearch(requestBody)
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber(new ACallback<SearchImgEntity>() {
                    @Override
                    public void onSuccess(SearchImgEntity data) {
                        if(view!=null){
                            view.searchImgSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if(view!=null){
                            view.searchImgError(errMsg);
                        }
                    }
                }));
    }
}
