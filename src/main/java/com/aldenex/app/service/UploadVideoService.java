/*
 * Uploads a queue of stored resource records to an OSS bucket one at a time and, after each put,
 * posts that item's metadata as JSON to the app server. A bound client passes records through
 * MyBinder.setData, which creates an OSSClient from the first record's key pair if none exists and
 * starts the chain at index 0 when no run is active. The next item starts only after the server
 * answers with code 200; at that point the item's database record is deleted and, by default, its
 * original file too. Progress, status text, completion and errors go out as sticky EventBus
 * events, and isError, isUpLoading, uploadIndex and beanList are shared by every callback and
 * reset together on failure.
 */
package com.aldenex.app.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.db.UploadResBeanDao;
import com.aldenex.app.db.bean.UploadResBean;
import com.aldenex.app.entity.ResToServiceEntity;
import com.aldenex.app.event.UpdateUploadEvent;
import com.aldenex.app.event.UploadErrorEvent;
import com.aldenex.app.event.UploadInfoEvent;
import com.aldenex.app.event.UploadVideoSuccessEvent;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;
import com.luck.picture.lib.config.PictureMimeType;
import com.vise.xsnow.http.ViseHttp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述: 上传视频或图片
 */
public class UploadVideoService extends Service {

    /**
     * Records are updated on put success or failure and deleted once the server accepts them.
     */
    private UploadResBeanDao mUploadResBeanDao;
    private OSSClient oss;
    /**
     * Pending records; setData appends, so records added during a run are reached by the running
     * chain, which reads the size again after each item.
     */
    private List<UploadResBean> beanList = new ArrayList<>();
    /**
     * Set on any failure; uploading returns at once while it is true, so a client must call
     * setErrorStatus(false) before new records will upload.
     */
    private boolean isError = false;
    private boolean isUpLoading = false;
    private ErrorCallback callback;
    /**
     * When true, the original resource is deleted after the server accepts it; set through the
     * binder.
     */
    private boolean isDeleteOriginal = true;
    /**
     * 1-based number of the item in progress, shown in status text; reset to 1 when a run ends or
     * fails.
     */
    private int uploadIndex = 1;//当前上传第几个

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUploadResBeanDao = HxApplication.getDaoSession().getUploadResBeanDao();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Uploads the item at index and recurses to index + 1 only after the server confirms it.
     * Returns early while isError is set, which also stops a chain after a failure elsewhere.
     */
    private void uploading(final OSSClient oss, final List<UploadResBean> uploadInfoList, final int index) {
        if (isError) return;
        // e.g. index 2 of a 5-item list shows 3/5.
        uploadIndex = index + 1;
        EventBus.getDefault().postSticky(new UploadInfoEvent("正在上传中" + uploadIndex + "/" + uploadInfoList.size()));//设置上传的页面提示
        final UploadResBean bean = uploadInfoList.get(index);
        String uploadUrl = bean.getResPath();//需要上传资源的路径
        // The exception is created but not thrown; handleException serves here to record the task
        // start with its express number and OSS key.
        Utils.handleException(HxApplication.getCont(), new Exception("上传任务" + uploadIndex + "开始：快递单号：" + bean.getExpressNumber() + "，OSS地址：" + bean.getOssUrl()));

        final String fileName = bean.getOssUrl();//OSS上传文件的路径
        PutObjectRequest put;
        if (PictureMimeType.isContent(uploadUrl)) {//判断是URI还是普通路径
            put = new PutObjectRequest(bean.getBucketName(),
                    fileName, Uri.parse(uploadUrl));// 构造上传请求
        } else {
            put = new PutObjectRequest(bean.getBucketName(),
                    fileName, uploadUrl);// 构造上传请求
        }
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                bean.setStatue("上传中");
                String log = "第" + index + "上传资源进度==";
                Log.e(log, ((int) (currentSize * 100 / totalSize)) + "");
                // Percent of bytes sent, e.g. 750 of 3000 gives 25; multiplying first keeps
                // integer precision.
                int progress = (int) (currentSize * 100 / totalSize);
                bean.setUploadProgress(progress);
                // Posts the whole list with the active index; sticky, so a screen that subscribes
                // later still gets the latest progress.
                EventBus.getDefault().postSticky(new UpdateUploadEvent(index, uploadInfoList));
            }
        });
        // Set just before the put so setData will not start a second chain.
        isUpLoading = true;
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                bean.setStatue("上传成功");
                // Saved as successful before the server call, so if that call fails the record
                // stays in the database with the success status.
                mUploadResBeanDao.update(bean);
                String log = "第" + index + "上传资源进度==";
                Log.e(log, "上传成功");
                List<ResToServiceEntity> list = new ArrayList<>();
                ResToServiceEntity resToServiceEntity = new ResToServiceEntity();
                resToServiceEntity.setExpressNumber(bean.getExpressNumber());
                // Activation code from shared preferences, defaulting to an empty string.
                String activation = (String) SharedPreferencesUtil.getData("activation", "");
                resToServiceEntity.setActivationCode(activation);
                resToServiceEntity.setFileName(bean.getFileName());
                resToServiceEntity.setFileUrl(bean.getPreviewUrl());
                list.add(resToServiceEntity);
                Gson gson = new Gson();
                String json = gson.toJson(list);
                // Builds and queues the server request on a new thread; enqueue itself returns at
                // once and delivers the reply through the callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
                        RequestBody requestBody = RequestBody.create(JSON, json);
                        Retrofit retrofit = ViseHttp.RETROFIT();
                        ApiService apiService = retrofit.create(ApiService.class);
                        Call<ResponseBody> call = apiService.postWithJson(requestBody);
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    // Error bodies are parsed too, so a non-2xx response can still
                                    // carry a code and message.
                                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                                    String string = body.string();
                                    JSONObject jsonObject = new JSONObject(string);
                                    int code = jsonObject.optInt("code");
                                    // Only code 200 in the JSON advances; any other code,
                                    // including a missing one that optInt reads as 0, ends the
                                    // run.
                                    switch (code) {
                                        case 200:
                                            Log.e("上传服务器成功===", "onResponse: " + string);
                                            Utils.handleException(HxApplication.getCont(), new Exception("上传任务" + uploadIndex + "成功"));
                                            isError = false;
                                            // 上传成功后删除数据库记录与原资源
                                            mUploadResBeanDao.delete(bean);
                                            if (isDeleteOriginal) {
                                                Utils.deleteRes(HxApplication.getCont(), bean.getResPath(), true);
                                            }
                                            // Same as index < size - 1, with the size read now, so
                                            // records appended during the run are included.
                                            if (index + 1 <= uploadInfoList.size() - 1) {
                                                uploading(oss, uploadInfoList, index + 1);
                                            } else {
                                                isUpLoading = false;
                                                uploadIndex = 1;
                                                // Sticky, so the completion still reaches a
                                                // subscriber that registers later.
                                                EventBus.getDefault().postSticky(new UploadVideoSuccessEvent());
                                                if (beanList != null) beanList.clear();
                                            }
                                            break;
                                        default:
                                            isError = true;
                                            isUpLoading = false;
                                            uploadIndex = 1;
                                            if (beanList != null) beanList.clear();
                                            String msg = "";
                                            // Code 400 maps to a fixed invalid-code message; other
                                            // codes use the server's msg field.
                                            if (code == 400) {
                                                msg = "邀请码失效";
                                            } else {
                                                msg = jsonObject.optString("msg");
                                            }
                                            Utils.handleException(HxApplication.getCont(), new Exception("上传回调服务器错误：" + msg + "\n上传任务" + uploadIndex + "失败"));
                                            EventBus.getDefault().postSticky(new UploadErrorEvent(msg));
                                            break;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // An unreadable body or non-JSON response ends the run through
                                    // the same reset as a server error.
                                    handleNotifyError(e.getMessage());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    handleNotifyError(e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Failing to reach the server ends the whole run; the item's
                                // record stays in the database.
                                isError = true;
                                isUpLoading = false;
                                uploadIndex = 1;
                                if (beanList != null) beanList.clear();
                                String message = t.getMessage();
                                EventBus.getDefault().postSticky(new UploadErrorEvent(message));
                                Utils.handleException(HxApplication.getCont(), new Exception("上传回调服务器错误：" + message + "\n上传任务" + uploadIndex + "失败"));
                                Log.e("上传服务器失败===", "onResponse: " + message);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // OSS put failure: the record is saved with the failed status and the run stops.
                bean.setStatue("上传失败");
                isError = true;
                mUploadResBeanDao.update(bean);
                isUpLoading = false;
                uploadIndex = 1;
                if (beanList != null) beanList.clear();
                String message = "";
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    message = clientException.getMessage();
                    Utils.handleException(HxApplication.getCont(), new Exception("上传OSS错误：" + message + "\n上传图片" + uploadIndex + "失败"));
                }
                if (serviceException != null) {
                    // 服务异常
                    message = serviceException.getMessage();
                    String errorCode = serviceException.getErrorCode();
                    // These two service error codes are reported as an invalid invitation code;
                    // other codes keep the SDK's message.
                    if ("SignatureDoesNotMatch".equals(errorCode)
                            || "InvalidAccessKeyId".equals(errorCode)) {
                        message=" 邀请码失效";
                    }
                    Utils.handleException(HxApplication.getCont(), new Exception("上传OSS错误：" + message + "\n上传图片" + uploadIndex + "失败"));
                }
                // If neither exception is present, the posted message is empty.
                EventBus.getDefault().postSticky(new UploadErrorEvent(message));
            }
        });
    }

    /**
     * Lets a bound client add records, read the running state and change behavior on this service
     * instance.
     */
    public class MyBinder extends Binder {

        //返回当前服务
        public UploadVideoService getService() {
            return UploadVideoService.this;
        }

        /**
         * Appends records and starts a chain only when none is active. The client is built from
         * the first record's endpoint and key pair only when none exists yet, so later records
         * reuse it unless setOss replaces it.
         */
        public void setData(List<UploadResBean> list) {
            beanList.addAll(list);
            if (oss == null && beanList.size() > 0) {
                UploadResBean uploadResBean = beanList.get(0);
                String accessKeyId = uploadResBean.getAccessKeyId();
                String accessKeySecret = uploadResBean.getAccessKeySecret();
                OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(9); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                oss = new OSSClient(UploadVideoService.this, uploadResBean.getEndpoint(), credentialProvider, conf);
            }
            // While a run is active, new records wait in beanList for the running chain.
            if (beanList != null && beanList.size() > 0 && !isUpLoading)
                uploading(oss, beanList, 0);
            // Posted even when no upload starts, using the current uploadIndex and the grown list
            // size.
            StringBuilder sb = new StringBuilder();
            sb.append("正在上传中").append(uploadIndex).append("/").append(beanList.size());
            EventBus.getDefault().postSticky(new UploadInfoEvent(sb.toString()));
        }


        public boolean isDownloading() {
            return isUpLoading;
        }

        /**
         * Clear the flag here before submitting again, since uploading will not run while it is
         * set.
         */
        public void setErrorStatus(boolean b) {
            isError = b;
        }

        public void setIsDeleteOriginal(boolean isDeleteOriginal) {
            UploadVideoService.this.isDeleteOriginal = isDeleteOriginal;
        }

        /**
         * Replaces the client only when none exists or isUpdate is true; otherwise the call is
         * ignored.
         */
        public void setOss(OSSClient oss, boolean isUpdate) {
            if (UploadVideoService.this.oss == null || isUpdate) {
                UploadVideoService.this.oss = oss;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Setting the list to null makes later callbacks skip their beanList clears; getBeanList
        // returns null from then on.
        if (beanList != null) {
            beanList.clear();
            beanList = null;
        }
        super.onDestroy();
    }

    /**
     * Shared failure path for a server response that cannot be read or parsed; resets the same
     * state as the other failure branches.
     */
    private void handleNotifyError(String msg) {
        isError = true;
        isUpLoading = false;
        uploadIndex = 1;
        if (beanList != null) beanList.clear();
        EventBus.getDefault().postSticky(new UploadErrorEvent(msg));
    }

    public List<UploadResBean> getBeanList() {
        // Returns the live list, not a copy, so callers see and can change the queue.
        return beanList;
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    public interface ErrorCallback {
        void getErrorInfo(String error);

        void setUploadInfo(String info);
    }
}
