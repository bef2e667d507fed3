/*
 * Uploads one entity's files or content URIs to an OSS bucket one after another, then posts the
 * list of uploaded object keys to the app server. A bound client gets the service through
 * MyBinder, registers an UploadResListener and calls setData, which builds an OSSClient from the
 * entity's credentials and starts the chain at item 0. Each put's success callback starts the next
 * item, so items go out strictly in sequence, and the last one triggers uploadToService.
 * isUpLoading, uploadList and fileNames are shared by these callbacks and reset together when a
 * run finishes or fails.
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
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.entity.UploadResEntity;
import com.aldenex.app.event.NetworkEvent;
import com.aldenex.app.widget.CustomOSSAuthCredentialsProvider;
import com.luck.picture.lib.config.PictureMimeType;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：上传资源到OSS并通知服务器
 */
public class UploadResService extends Service {

    /**
     * Built by setData for the current entity's endpoint and credentials, and replaced on every
     * setData call.
     */
    private OSSClient oss;
    /**
     * Receives progress, success and error callbacks; every use checks for null, so without a
     * listener the upload still runs but reports nothing.
     */
    private UploadResListener mUploadResListener;
    /**
     * Holds only the most recent put task, so cancelUploading and onDestroy can cancel the item in
     * flight.
     */
    private OSSAsyncTask mOSSAsyncTask;
    /**
     * OSS object keys put during this run, in upload order; serialized to a JSON array and sent to
     * the server after the last item.
     */
    private List<String> fileNames = new ArrayList<>();
    /**
     * upload only starts a chain while this is false, so a second setData during a run does not
     * start a parallel upload.
     */
    private boolean isUpLoading = false;
    /**
     * Holds the entity being uploaded; setData keeps at most one entry, at index 0.
     */
    private List<UploadResEntity> uploadList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers onEvent as a subscriber; onDestroy unregisters it, so the two calls stay
        // paired over the service's life.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    //接收传递进来的数据
    public void setData(final UploadResEntity uploadResEntity) {
        // Replaces any queued entity with this one, so only the latest call's entity is kept.
        uploadList.clear();
        uploadList.add(uploadResEntity);
        if (uploadList.size() > 0) {
            UploadResEntity uploadResEntity1 = uploadList.get(0);
            String authServerUrl = uploadResEntity1.getAuthServerUrl();
            String accessKeyId = uploadResEntity1.getAccessKeyId();
            String accessKeySecret = uploadResEntity1.getAccessKeySecret();
            String securityToken = uploadResEntity1.getSecurityToken();
            String expiration = uploadResEntity1.getExpiration();
            // A new client is created on each call, so each entity is uploaded with its own
            // endpoint, key pair, security token and expiration.
            CustomOSSAuthCredentialsProvider provider = new CustomOSSAuthCredentialsProvider(authServerUrl,
                    accessKeyId, accessKeySecret, securityToken, expiration);
            ClientConfiguration configuration = new ClientConfiguration();
            // Timeouts are in milliseconds: 15 * 1000 is 15 seconds.
            configuration.setConnectionTimeout(15 * 1000); // 连接超时
            configuration.setSocketTimeout(15 * 1000); // socket超时
            configuration.setMaxConcurrentRequest(9); // 最大并发请求数
            configuration.setMaxErrorRetry(2); // 失败后最大重试次数
            oss = new OSSClient(UploadResService.this, uploadResEntity1.getEndpoint(), provider, configuration);
        }
        // Starts at once; if a run is still active, upload does nothing.
        upload();
    }

    /**
     * Reports item 1 of N at 0% before the first byte is sent, so a listener can show progress
     * right away, then starts at position 0.
     */
    private void upload() {
        if (!isUpLoading) {
            UploadResEntity uploadResEntity = uploadList.get(0);
            isUpLoading = true;
            if (mUploadResListener != null) {
                mUploadResListener.updateProgress(1, uploadList.get(0).getUploadInfo().size(), 0);
            }
            // The access key ID is passed down because uploadToService sends it to the server with
            // the file list.
            uploadRes(oss, uploadResEntity, uploadResEntity.getAccessKeyId(), 0, 0);
        }
    }

    /**
     * Uploads the item at position and, from its success callback, recurses to position + 1;
     * parentPosition is passed through unchanged. Items, or a whole entity, already marked with
     * the success status are skipped without a request, so passing in the same entity again
     * resumes at its first unfinished item.
     */
    private void uploadRes(final OSSClient oss,
                           final UploadResEntity uploadResEntity,
                           final String accessKeyId, final int parentPosition, final int position) {
        List<UploadResEntity.UploadInfo> uploadInfoList = uploadResEntity.getUploadInfo();
        String uploadStatus = uploadResEntity.getStatus();
        if (!"上传成功".equals(uploadStatus)) {// 整体状态不是上传成功的时候上传
            //上传资源
            final UploadResEntity.UploadInfo uploadInfo = uploadInfoList.get(position);
            String uploadUrl = uploadInfo.getUploadUrl();//需要上传资源的路径
            String statue = uploadInfo.getStatue();//上传状态
            if (!"上传成功".equals(statue)) {// 资源状态不是上传成功的时候上传
                final String fileName = uploadInfo.getOssUrl();//OSS上传文件的路径
                PutObjectRequest put;
                if (PictureMimeType.isContent(uploadUrl)) {//判断是URI还是普通路径
                    put = new PutObjectRequest(uploadResEntity.getBucketName(),
                            fileName, Uri.parse(uploadUrl));// 构造上传请求

                } else {
                    put = new PutObjectRequest(uploadResEntity.getBucketName(),
                            fileName, uploadUrl);// 构造上传请求
                }
                // 异步上传时可以设置进度回调
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        uploadInfo.setStatue("上传中");
                        Log.e("第" + position + "上传资源进度==", ((int) (currentSize * 100 / totalSize)) + "");
                        // Percent of bytes sent, e.g. 512 of 2048 gives 25; multiplying before
                        // dividing keeps integer precision, and the long math holds large files.
                        int progress = (int) (currentSize * 100 / totalSize);
                        uploadInfo.setUploadProgress(progress);
                        if (mUploadResListener != null) {
                            // position + 1 turns the 0-based index into the 1-based item number,
                            // e.g. the third item reports 3 of N.
                            mUploadResListener.updateProgress(position + 1, uploadInfoList.size(), progress);
                        }
                    }
                });
                // Only the latest task is kept; the earlier ones have already completed, because
                // each put starts from the previous success callback.
                mOSSAsyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // onDestroy sets both lists to null, so a callback arriving after
                        // destruction returns here.
                        if (fileNames == null || uploadList == null) {
                            return;
                        }
                        uploadInfo.setStatue("上传成功");
                        Log.e("第" + position + "上传资源进度==", "上传成功");
                        // Only keys put in this run are collected; items skipped as already
                        // uploaded are not added.
                        fileNames.add(fileName);
                        // For a 3-item list, positions 0 and 1 recurse and position 2 takes the
                        // else branch.
                        if (position < uploadInfoList.size() - 1) {
                            uploadRes(oss, uploadResEntity, accessKeyId, parentPosition, position + 1);
                        } else {
                            // 全部上传成功后更新上传状态
                            uploadResEntity.setStatus("上传成功");
                            // With no collected keys the server is not notified, and the listener
                            // gets no success callback, since that comes only from
                            // uploadToService.
                            if (fileNames.size() > 0) {
                                Gson gson = new Gson();
                                String files = gson.toJson(fileNames);
                                uploadToService(accessKeyId, files ,uploadResEntity.getYewu());
                            }
                            // Reset shared state so the next setData can start a fresh run.
                            isUpLoading = false;
                            fileNames.clear();
                            uploadList.clear();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientException,
                                          ServiceException serviceException) {
                        if (fileNames == null || uploadList == null) {
                            return;
                        }
                        // Both the item and the entity are marked failed; the item statuses that
                        // were already successful are kept for a later retry of the same entity.
                        uploadInfo.setStatue("上传失败");
                        uploadResEntity.setStatus("上传失败");
                        isUpLoading = false;
                        uploadList.clear();
                        fileNames.clear();
                        // When both exceptions are present, the service message wins because it is
                        // assigned last.
                        String errorMessage = "";
                        // 请求异常
                        if (clientException != null) {
                            errorMessage = clientException.getMessage();
                        }
                        if (serviceException != null) {
                            errorMessage = serviceException.getRawMessage();
                        }
                        // 上传失败
                        if (mUploadResListener != null) {
                            mUploadResListener.uploadError(errorMessage);
                        }
                    }
                });
            } else if (position < uploadInfoList.size() - 1) {
                // Item already uploaded: move on to the next one without a request.
                uploadRes(oss, uploadResEntity, accessKeyId, parentPosition, position + 1);
            } else {
                // Last item was already uploaded: finish the same way the success callback does.
                uploadResEntity.setStatus("上传成功");
                if (fileNames.size() > 0) {
                    uploadToService(accessKeyId, new Gson().toJson(fileNames), uploadResEntity.getYewu());
                }
                isUpLoading = false;
                fileNames.clear();
                uploadList.clear();
            }
        } else {
            // Entity already marked uploaded: nothing is sent and the run ends without notifying
            // the listener.
            isUpLoading = false;
            fileNames.clear();
            uploadList.clear();
        }
    }


    @Override
    public void onDestroy() {
        // Cancels the put in flight, then sets the lists to null so late OSS callbacks hit their
        // null checks and return.
        if (mOSSAsyncTask != null) {
            mOSSAsyncTask.cancel();
        }
        if (fileNames != null) {
            fileNames.clear();
            fileNames = null;
        }
        if (uploadList != null) {
            uploadList.clear();
            uploadList = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder whose getService gives the client this instance.
        return new MyBinder();
    }

    //资源上传成功通知服务器
    private void uploadToService(String accessKeyId, String files, String yewu) {
        // Form parameters: the access key ID, the JSON array of object keys and the entity's yewu
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("AccessKeyId", accessKeyId);
        map.put("file", files);
        map.put("yewu", yewu);
        ViseHttp.POST(ApiConstant.API_UPLOAD_SUCCESS)
                .addParams(map)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // optString gives an empty string when "error" is absent, which is not
                            // "0" and so goes to uploadError with that value.
                            String result = jsonObject.optString("error");
                            if ("0".equals(result)) {
                                // 上传资料成功
                                if (mUploadResListener != null) {
                                    mUploadResListener.uploadSuccess(data);
                                }
                            } else {
                                // 服务器错误
                                if (mUploadResListener != null) {
                                    mUploadResListener.uploadError(result);
                                }
                            }
                        } catch (JSONException e) {
                            // A non-JSON response is only logged; the listener gets neither
                            // success nor error.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // 网络错误
                        if (mUploadResListener != null) {
                            // Transport failures pass only the message; errCode is not forwarded.
                            mUploadResListener.uploadError(errMsg);
                        }
                    }
                });
    }

    /**
     * Lets a bound client fetch this instance to call setData, setUploadResListener and
     * cancelUploading.
     */
    public class MyBinder extends Binder {

        //返回当前服务
        public UploadResService getService() {
            return UploadResService.this;
        }
    }

    // 暴露给外部调用的接口
    public void setUploadResListener(UploadResListener uploadResListener) {
        // Only one listener is kept; a new call replaces the previous one.
        this.mUploadResListener = uploadResListener;
    }

    /**
     * index is the 1-based item number and progress a percentage from 0 to 100.
     */
    public interface UploadResListener {
        //上传完成
        void uploadSuccess(String result);

        //上传失败
        void uploadError(String error);

        //更新进度
        void updateProgress(int index, int total, int progress);
    }

    //在主线程订阅网络事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
    }

    //外部中断该服务 取消上传
    public void cancelUploading() {
        // Cancels the put in flight and empties the queue and collected keys, keeping both lists
        // non-null, unlike onDestroy.
        if (mOSSAsyncTask != null) {
            mOSSAsyncTask.cancel();
        }
        uploadList.clear();
        fileNames.clear();
    }

    public boolean isDownLoading() {
        // True from the start of upload until the run finishes, fails or finds the entity already
        // uploaded.
        return isUpLoading;
    }
}
