/*
 * Downloads video URLs one at a time into the app's external "video" files directory and reports
 * each stage to a single listener. A bound client gets the service through MyBinder, queues URLs
 * with setData and drops them with cancel. down always works on the head of downList, because
 * index stays 0. If the target file is already on disk, it is reported at once; otherwise downFile
 * starts an OkGo request tagged with downTag. Every finish, failure or cancel removes the head and
 * calls down again, so the list drains in FIFO order, while isDownload keeps setData from starting
 * a second transfer.
 */
package com.aldenex.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.aldenex.app.base.HxApplication;
import com.aldenex.app.util.OkGoUpdateHttpUtil;
import com.aldenex.app.widget.camera.BitmapUtils;
import com.aldenex.app.widget.camera.MediaStoreCompat;
import com.aldenex.app.widget.camera.SaveStrategy;
import com.lzy.okgo.OkGo;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OpenImageDVideoService extends Service {
    public static final String TAG = "OpenImageDVideoService";
    /**
     * Pending URLs, with the one being fetched at the head; setData never adds the same URL twice.
     */
    private List<String> downList = new ArrayList<>();
    private String filePath;
    private OkGoUpdateHttpUtil mOkGoUpdateHttpUtil;
    /**
     * True from the request's onBefore until its error or response callback, or until cancel stops
     * it.
     */
    private boolean isDownload;
    /**
     * Never reassigned, so every get and remove on downList through it acts on the head element.
     */
    private int index = 0;
    private String downUrl;
    /**
     * Shared by download and cancelTag, so cancel can stop exactly the in-flight request.
     */
    private String downTag = "downVideo";
    private UploadResListener mUploadResListener;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) HxApplication.getApp().getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 on, the service goes foreground with an empty notification on a
        // high-importance "default" channel; on older versions it runs as an ordinary service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "default";
            String channelName = "微钱币";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
            startForeground(1, notification);
        }
        // App-specific storage: down checks for existing files here and downFile writes new ones
        // here.
        filePath = getExternalFilesDir("video").getAbsolutePath();
        mOkGoUpdateHttpUtil = new OkGoUpdateHttpUtil();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    /**
     * A new URL is only appended when a download is running. A duplicate URL makes no change; if a
     * download is running, the listener is told downloading(), and if idle, nothing happens.
     */
    public void setData(String videUrl) {
        if (!downList.contains(videUrl)) {
            downList.add(videUrl);
            //添加后若当前没有在下载，则开始下载
            if (!isDownload) {
                // Starts from the head of the queue, which is the URL just added only when the
                // queue was empty.
                down(index);
            }
        } else if (isDownload) {
            if (mUploadResListener != null) {
                mUploadResListener.downloading();
            }
        }
    }

    public void cancel(String videUrl) {
        if (downList.contains(videUrl)) {
            // Only cancelling the URL at the head stops network work; any other queued URL is
            // simply removed.
            if (videUrl.equals(downList.get(index))) {
                OkGo.getInstance().cancelTag(downTag);
                isDownload = false;
                downList.remove(videUrl);
                // After the removal the next URL is at the head, so it starts at once; on an empty
                // list down does nothing.
                down(index);
            } else {
                downList.remove(videUrl);
            }
        }
    }

    private void down(int index) {
        if (downList.size() > 0) {
            String url = downList.get(index);
            if (null != url) {
                String fileName;
                String oldPath;
                int index1 = url.indexOf("hv");
                // 如果没有找到“hv”子串，则返回-1
                if (index1 != -1) {
                    // Takes four characters starting three past "hv", four starting eight past,
                    // then the last path segment; e.g. "a/hv/ABCD/EFGH/v.mp4" finds "hv" at 2 and
                    // yields "ABCDEFGHv.mp4".
                    fileName = url.substring(index1 + 3, index1 + 7) + url.substring(index1 + 8, index1 + 12) + url.substring(url.lastIndexOf("/") + 1);
                    oldPath = filePath + "/" + fileName;
                } else {
                    fileName = url.substring(url.lastIndexOf("/") + 1);
                    oldPath = filePath + "/" + fileName;
                }
                Log.e(TAG, "高清视频地址: " + oldPath);
                File oldFile = new File(oldPath);
                // An existing file counts as a finished download: the listener gets its path, and
                // the next URL is handled by recursion, one call per consecutive cached item.
                if (oldFile.exists()) {
                    if (mUploadResListener != null) {
                        mUploadResListener.uploadSuccess(oldPath);
                    }
                    downList.remove(index);
                    if (downList.size() > 0) {
                        down(index);
                    }
                } else {
                    // Only this branch leads to isDownload becoming true, through onBefore.
                    downFile(url, filePath, fileName);
                }
            }
        }
    }

    private void downFile(String url, String fileDir, String fileName) {
        mOkGoUpdateHttpUtil.download(downTag, url, fileDir, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                Log.e(TAG, "onBefore: 开始下载");
                isDownload = true;
                if (mUploadResListener != null) {
                    mUploadResListener.downStart(url);
                }
            }

            @Override
            public void onProgress(float v, long l) {
                Log.e(TAG, "onProgress: " + v + ",总长度：" + l);
                if (mUploadResListener != null) {
                    mUploadResListener.updateProgress(v, l, url);
                }
            }

            @Override
            public void onError(String error) {
                isDownload = false;
                if (mUploadResListener != null) {
                    mUploadResListener.uploadError("下载失败");
                }
                // A failed URL is dropped, not retried, and the queue moves on to the next one.
                downList.remove(index);
                if (downList.size() > 0) {
                    down(index);
                }
            }

            @Override
            public void onResponse(File response) {
                Log.e(TAG, "onResponse: 下载成功");
                isDownload = false;
                if (mUploadResListener != null) {
                    // Passes the downloaded file's absolute path, the same form the cached-file
                    // branch reports.
                    mUploadResListener.uploadSuccess(response.getAbsolutePath());
                }
                downList.remove(index);
                if (downList.size() > 0) {
                    down(index);
                }
            }
        });

    }

    private void saveFile(String fileName, File response) {
        MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(HxApplication.getCont());
        mediaStoreCompat.setSaveStrategy(new SaveStrategy(true, "com.aldenex.app.fileprovider", "WQBRes"));
        BitmapUtils.displayToGallery(HxApplication.getCont(), response, 2, mediaStoreCompat.getSaveStrategy().directory, mediaStoreCompat);

    }

    public void setUploadResListener(UploadResListener uploadResListener) {
        mUploadResListener = uploadResListener;
    }

    /**
     * Listener for download events: uploadSuccess and uploadError carry a local path or a failure
     * text, updateProgress receives the two values from onProgress plus the URL, and downStart
     * fires before the transfer begins.
     */
    public interface UploadResListener {

        void uploadSuccess(String response);

        void uploadError(String error);

        void updateProgress(float progress, long netSpeed, String url);

        void downloading();

        void downStart(String url);
    }

    /**
     * Returns the running instance, so clients bound in the same process call setData, cancel and
     * setUploadResListener directly.
     */
    public class MyBinder extends Binder {
        public OpenImageDVideoService getService() {
            return OpenImageDVideoService.this;
        }
    }
}
