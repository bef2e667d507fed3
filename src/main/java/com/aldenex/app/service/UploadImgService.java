/*
 * Bound service with two flows that report to one UploadResListener. setData sends the first two
 * images of an entity as a multipart form to the searchImg endpoint and hands back the
 * SearchImgEntity. The upload and uploadRes chain puts each UploadInfo of the first queued entity
 * into an OSS bucket, one after another, collecting object keys in fileNames. Once the last put
 * succeeds, uploadToService posts those keys as JSON and appends the returned paths to searchList.
 * isUpLoading, uploadList and fileNames are reset on completion, on failure and, except
 * isUpLoading, in cancelUploading. The service registers with EventBus in onCreate and unregisters
 * in onDestroy.
 */
package com.aldenex.app.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.FileUtils;
import android.os.IBinder;
import android.util.Log;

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
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.entity.UploadResEntity;
import com.aldenex.app.event.NetworkEvent;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.luck.picture.lib.config.PictureMimeType;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiTransformer;
import com.vise.xsnow.http.subscriber.ApiCallbackSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadImgService extends Service {

    private OSSClient oss;
    /**
     * Holds only the most recent put, which is the one cancelUploading can stop.
     */
    private OSSAsyncTask mOSSAsyncTask;
    /**
     * OSS object keys of successful puts, in upload order; serialized as a JSON array for the
     * server.
     */
    private List<String> fileNames = new ArrayList<>();
    /**
     * Keeps upload from starting a second chain while one is running; exposed through
     * isDownLoading.
     */
    private boolean isUpLoading = false;
    private List<UploadResEntity> uploadList = new ArrayList<>();
    private List<Float> scoreList = new ArrayList<>();
    /**
     * Full URLs built from the server's "url" array; appended on every successful upload and never
     * cleared here.
     */
    private List<String> searchList = new ArrayList<>();
    private UploadResListener mUploadResListener;
    private ImgScoreListener mImgScoreListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister in onDestroy; registering requires the @Subscribe method
        // onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Goes to the image search request, not to the OSS upload chain.
     */
    public void setData(UploadResEntity entity) {
        uploadFile(entity);
    }

    private void uploadFile(UploadResEntity entity) {
        List<UploadResEntity.UploadInfo> uploadInfo = entity.getUploadInfo();
        if (uploadInfo != null && uploadInfo.size() > 0) {
            // Entries 0 and 1 are read, so callers must supply at least two UploadInfo items: the
            // front and back images.
            String frontPath = uploadInfo.get(0).getUploadUrl();
            String backPath = uploadInfo.get(1).getUploadUrl();
            File file1 = null, file2 = null;
            // A content URI on Android 10 or later is copied through the ContentResolver into a
            // cache file, because the multipart body needs a File; earlier versions use the URI's
            // path as a file path.
            if (PictureMimeType.isContent(frontPath)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        ContentResolver resolver = getContentResolver();
                        InputStream inputStream = resolver.openInputStream(Uri.parse(frontPath));
                        String localFile = getExternalCacheDir().getAbsolutePath() + "front.jpg";
                        File localCopy = new File(localFile);
                        FileOutputStream outputStream = new FileOutputStream(localCopy);
                        FileUtils.copy(inputStream, outputStream);
                        // 复制完成后才使用该文件
                        file1 = localCopy;
                        outputStream.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mUploadResListener != null) {
                            mUploadResListener.uploadError(e.getMessage());
                        }
                        return;
                    }
                } else {
                    String frontImgPath = Uri.parse(frontPath).getPath();
                    file1 = new File(frontImgPath);
                }
            } else {
                file1 = new File(frontPath);
            }
            // Same handling as the front image, with a separate cache file so the two copies do
            // not overwrite each other.
            if (PictureMimeType.isContent(backPath)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        ContentResolver resolver = getContentResolver();
                        InputStream inputStream = resolver.openInputStream(Uri.parse(backPath));
                        String localFile = getExternalCacheDir().getAbsolutePath() + "back.jpg";
                        File localCopy = new File(localFile);
                        FileOutputStream outputStream = new FileOutputStream(localCopy);
                        FileUtils.copy(inputStream, outputStream);
                        // 复制完成后才使用该文件
                        file2 = localCopy;
                        outputStream.close();
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mUploadResListener != null) {
                            mUploadResListener.uploadError(e.getMessage());
                        }
                        return;
                    }
                } else {
                    String backImgPath = Uri.parse(backPath).getPath();
                    file2 = new File(backImgPath);
                }
            } else {
                file2 = new File(backPath);
            }
            // Stored login id, or -1 if none is saved, sent as the "id" field.
            int searchImgLogin = (int) SharedPreferencesUtil.getData("searchImgLogin", -1);
            // Both images go under the same field name "images", followed by a fixed score of "0"
            // and the id.
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("images", file1.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file1))
                    .addFormDataPart("images", file2.getName(),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file2))
                    .addFormDataPart("score", "0")
                    .addFormDataPart("id", String.valueOf(searchImgLogin))
                    .build();
            // The search result or the server's error message goes to the listener; nothing is
            // retried.
            ViseHttp.RETROFIT().create(ApiService.class)
                    .searchImg(requestBody)
                    .compose(ApiTransformer.norTransformer())
                    .subscribe(new ApiCallbackSubscriber<>(new ACallback<SearchImgEntity>() {
                        @Override
                        public void onSuccess(SearchImgEntity data) {
                            if (mUploadResListener != null) {
                                mUploadResListener.searchImageResult(data);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            if (mUploadResListener != null) {
                                mUploadResListener.uploadError(errMsg);
                            }
                        }
                    }));
        }
    }

    /**
     * Works on uploadList's first entity and reports item 1 of its count at 0% before the first
     * put.
     */
    private void upload() {
        if (!isUpLoading) {
            UploadResEntity entity = uploadList.get(0);
            String accessKeyId = entity.getAccessKeyId();
            isUpLoading = true;
            if (mUploadResListener != null) {
                //回传上传第几个了
                mUploadResListener.updateProgress(1, uploadList.get(0).getUploadInfo().size(), 0);
            }
            // index is passed through unchanged; index2 is the position of the UploadInfo being
            // put.
            uploadRes(oss, entity, accessKeyId, 0, 0);
        }
    }

    /**
     * 上传图片资源
     */
    private void uploadRes(OSSClient oss, UploadResEntity entity, String accessKeyId, int index, int index2) {
        //1.获取当前资源
        List<UploadResEntity.UploadInfo> uploadInfoList = entity.getUploadInfo();
        // If the entity or the current item is already marked successful, no put is made and the
        // chain ends here.
        if (!"上传成功".equals(entity.getStatus())) {
            UploadResEntity.UploadInfo info = uploadInfoList.get(index2);
            String uploadUrl = info.getUploadUrl();
            if (!"上传成功".equals(info.getStatue())) {
                String fileNme = info.getOssUrl();
                PutObjectRequest put = null;
                // Content URIs use the Uri form of the request; any other string is taken as a
                // file path.
                if (PictureMimeType.isContent(uploadUrl)) {
                    put = new PutObjectRequest(entity.getBucketName(), fileNme, Uri.parse(uploadUrl));
                } else {
                    put = new PutObjectRequest(entity.getBucketName(), fileNme, uploadUrl);
                }
                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                        info.setStatue("上传中");
                        // Multiplies before dividing in long arithmetic: 512 of 2048 bytes gives
                        // 512*100/2048 = 25.
                        int progress = (int) (currentSize * 100 / totalSize);
                        Log.e("第" + index2 + "上传资源进度==", progress + "");
                        info.setUploadProgress(progress);
                        if (mUploadResListener != null) {
                            //回传第几个资源
                            mUploadResListener.updateProgress(index2 + 1, uploadInfoList.size(), progress);
                        }
                    }
                });

                mOSSAsyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        info.setStatue("上传成功");
                        Log.e("第" + index2 + "上传资源进度==", "上传成功");
                        fileNames.add(fileNme);
                        // Each success starts the next item; with three items, puts run for 0,
                        // then 1, then 2, and only after 2 is the entity marked done.
                        if (index2 < uploadInfoList.size() - 1) {
                            uploadRes(oss, entity, accessKeyId, index, index2 + 1);
                        } else {
                            entity.setStatus("上传成功");
                            //上传成功执行后面的操作
                            if (fileNames.size() > 0) {
                                String json = new Gson().toJson(fileNames);
                                String yewu = entity.getYewu();
                                // The server is notified only when at least one key was collected.
                                uploadToService(accessKeyId, json, yewu);
                            }
                            // Resetting here lets a later upload call start a new chain.
                            isUpLoading = false;
                            fileNames.clear();
                            uploadList.clear();
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        info.setStatue("上传失败");
                        entity.setStatus("上传失败");
                        isUpLoading = false;
                        uploadList.clear();
                        fileNames.clear();
                        // A service exception's raw message takes precedence over the client
                        // exception's; with neither, the text is empty.
                        String message = clientException != null ? clientException.getMessage() : "";
                        if (serviceException != null) {
                            message = serviceException.getRawMessage();
                        }
                        if (mUploadResListener != null) {
                            mUploadResListener.uploadError(message);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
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
        return new MyBinder();
    }

    /**
     * Posts the access key id, the JSON key list as "file" and the entity's yewu value.
     */
    private void uploadToService(String accessId, String fileNames, String opration) {
        Map<String, String> params = new HashMap<>();
        params.put("AccessKeyId", accessId);
        params.put("file", fileNames);
        params.put("yewu", opration);
        ViseHttp.POST(ApiConstant.API_UPLOAD_SUCCESS)
                .addParams(params)
                .request(new ACallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.optString("error");
                            // An "error" value of "0" means success and the listener gets the raw
                            // response; any other value is passed on as the error text.
                            if ("0".equals(code)) {//成功
                                if (mUploadResListener != null) {
                                    mUploadResListener.uploadSuccess(data);
                                }
                                // Each returned path is prefixed with a fixed host base before
                                // being stored.
                                JSONArray result = jsonObject.optJSONArray("url");
                                if (result != null) {
                                    for (int i = 0; i < result.length(); i++) {
                                        String url = result.optString(i);
                                        searchList.add("https://media.example" + url);
                                    }
                                }
                            } else {
                                if (mUploadResListener != null) {
                                    mUploadResListener.uploadError(code);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (mUploadResListener != null) {
                            mUploadResListener.uploadError(errMsg);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
    }

    public class MyBinder extends Binder {
        public UploadImgService getService() {
            return UploadImgService.this;
        }
    }

    public void setImgScoreListener(ImgScoreListener imgScoreListener) {
        this.mImgScoreListener = imgScoreListener;
    }

    public void setUploadResListener(UploadResListener uploadResListener) {
        this.mUploadResListener = uploadResListener;
    }

    /**
     * Cancels only the tracked put and empties the queue and the collected keys.
     */
    public void cancelUploading() {
        if (mOSSAsyncTask != null) {
            mOSSAsyncTask.cancel();
        }
        uploadList.clear();
        fileNames.clear();
    }

    /**
     * Reports the upload-chain flag, not any download state.
     */
    public boolean isDownLoading() {
        return isUpLoading;
    }

    public interface UploadResListener {
        /**
         * 上传成功
         *
         * @param response 返回服务器信息
         */
        void uploadSuccess(String response);

        /**
         * 上传失败
         *
         * @param error 失败信息
         */
        void uploadError(String error);

        /**
         * 上传进度
         */
        void updateProgress(int current, int total, int progress);

        /**
         * Delivers the result of the search request started by setData.
         */
        void searchImageResult(SearchImgEntity data);
    }

    public interface ImgScoreListener {

        /**
         * 返回图片对比相似度
         */
        void onScore(List<Float> score);
    }
}
