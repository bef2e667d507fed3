/*
 * Presenter for the main screen that starts network requests and uploads local files to object
 * storage, reporting each outcome to the view. Request inputs come from the view at call time, and
 * each callback re-checks that the view is non-null before using it. The public uploadRes builds a
 * credentials provider and a client configuration. It then hands off to a private uploadRes that
 * sends the files one at a time, with each success starting the next.
 */
package com.aldenex.app.activity.main;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BasePresenter;
import com.aldenex.app.entity.SearchLoginEntity;
import com.aldenex.app.entity.TokenEntity;
import com.aldenex.app.service.ApiService;
import com.aldenex.app.util.DataUtils;
import com.aldenex.app.widget.CustomOSSAuthCredentialsProvider;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MainPresenterImpl extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    public MainPresenterImpl(MainContract.View view) {
        super(view);
    }

    @Override
    public void getToken() {
        final String versionName = view.getVersionName();
        final String mid = view.getCid();
        final String code = view.getCode();
        ViseHttp.RETROFIT().create(ApiService.class).getToken(ApiConstant.API_TOKEN_HEADER, versionName, mid,code)
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<TokenEntity>() {
                    @Override
                    public void onSuccess(TokenEntity tokenEntity) {
                        if (view != null) {
                            view.onTokenSuccess(tokenEntity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onTokenError(errCode, errMsg);
                        }
                    }
                }));
    }

    @Override
    public void uploadRes(String fileDir, List<String> resUrls, String ak, String sk, String st, String expiration) {
        // The provider gets the token endpoint with the view's cid appended as a query parameter,
        // plus the four credential strings from the caller.
        CustomOSSAuthCredentialsProvider ossAuthCredentialsProvider =
                new CustomOSSAuthCredentialsProvider(ApiConstant.API_OSS_TOKEN +"?cid="+ view.getCid(),
                        ak,sk,st,expiration);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds, so 15 * 1000 gives 15 seconds; a failed request is
        // retried up to two times, and at most nine requests run at once.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(9);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(view.getCont(), "oss-accelerate.aliyuncs.com",
                ossAuthCredentialsProvider, conf);
        // The caller's resUrls list is handed over and consumed by the upload chain, so it must be
        // non-empty and must allow removal.
        uploadRes(oss, resUrls, fileDir, view.getMid());

    }

    @Override
    public void getBsciCompany() {
        ViseHttp.GET("https://grading.example/bsciCompany/getBsciCompany").request(new ACallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onBsciCompanySuccess(s);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    // Company lookup failures share the token error callback, so the view cannot
                    // tell the two apart by the callback alone.
                    view.onTokenError(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void searchImgLogin() {
        Map<String, String> params = new HashMap<>();
        // The body is a one-field JSON object, {"thirdId": <android id>}, sent with a JSON UTF-8
        // content type rather than as form fields.
        params.put("thirdId",view.getAndroidId());
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        ViseHttp.RETROFIT().create(ApiService.class).searchLogin(requestBody)
                .compose(ApiTransformer.norTransformer())
                .subscribe(new ApiCallbackSubscriber<>(new ACallback<SearchLoginEntity>() {
                    @Override
                    public void onSuccess(SearchLoginEntity searchLoginEntity) {
                        if (view != null) {
                            view.onSearchImgLoginSuccess(searchLoginEntity);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.onSearchImgLoginError(errMsg);
                        }
                    }
                }));
    }

    @Override
    public void getLiveGoodsList() {
        // The response goes to the view as a raw string; for a failure, only the message is
        // reported.
        ViseHttp.GET("https://upload.example/api/auction/items.jsp").request(new ACallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (view != null) {
                    view.onLiveGoodsListSuccess(s);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                   view.onLiveGoodsListError(errMsg);
                }
            }
        });
    }

    // Uploads the first file of the list, then continues with the remaining ones.
    private void uploadRes(final OSSClient oss, final List<String> resUrl, String fileDir, String mid) {
        // Takes the head of the list; an empty list would throw here, so callers must pass at
        // least one path.
        String imgUrl = resUrl.get(0);
        // The object name is mid followed by the file name after the last slash; for example, mid
        // "m1" and path "/sdcard/pics/a.jpg" give "m1a.jpg".
        String imgName = mid + imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        // The key nests that name under fileDir, the current year and the month-day, giving
        // "img/yyyy/MM-dd/m1a.jpg" for fileDir "img".
        String objKey = fileDir + "/" + DataUtils.getTodayData("yyyy") + "/" + DataUtils.getTodayData("MM-dd") + "/" + imgName;
        PutObjectRequest put = new PutObjectRequest("mhxup", objKey, imgUrl);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }
        });
        // The put runs asynchronously, so this method returns before the upload ends, and the next
        // file is started from the callback.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Removing the finished path shifts the next one to index 0, which the recursive
                // call then uploads; the chain stops when the list is empty.
                resUrl.remove(0);
                if (resUrl != null && resUrl.size() > 0) {
                    uploadRes(oss, resUrl, fileDir,mid);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A failure ends the chain: the failed path and those after it stay in the list,
                // and nothing further is uploaded.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
            }


        });
    }

}
