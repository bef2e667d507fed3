/*
 * Downloads a list of advertising files one at a time into the app's external "advertising"
 * folder. A local file is reused when its length matches the recorded size. For each file, the
 * local path is recorded together with the link, dates and play time. onHandleIntent loads the
 * download list, the existing advertising list and a version string from the intent. Then down and
 * saveFile call each other through the shared index until the last entry is saved, at which point
 * the combined list and the version are written to shared preferences and the service stops
 * itself. On Android O and later, the service runs in the foreground.
 */
package com.aldenex.app.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.aldenex.app.base.HxApplication;
import com.aldenex.app.entity.AdvertisingEntity;
import com.aldenex.app.entity.DownLoadEntity;
import com.aldenex.app.util.OkGoUpdateHttpUtil;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownLoadService extends IntentService {

    private String filePath;
    public static final String TAG = "DownLoadService";
    private List<DownLoadEntity> entityList = new ArrayList<>();
    private List<AdvertisingEntity> list = new ArrayList<>();
    private String adVersion;
    /**
     * This is the position in entityList of the entry being handled. down reads it and saveFile
     * advances it, so the downloads run strictly one after another.
     */
    private int index = 0;

    private OkGoUpdateHttpUtil mOkGoUpdateHttpUtil;

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground is only called on O and later, after a notification channel has been
        // created, since a notification there needs a channel.
        NotificationManager notificationManager = (NotificationManager) HxApplication.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "default";
            String CHANNEL_ONE_NAME = "微钱币";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID).build();
            startForeground(1, notification);
        }

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Bundle bundle = intent.getExtras();
        // The extras must hold "downInfo" and "advertisingInfo" as serialized lists, plus an
        // "adVersion" string. New entries are appended after the advertising entries passed in.
        entityList.addAll((List<DownLoadEntity>) bundle.getSerializable("downInfo"));
        list.addAll((List<AdvertisingEntity>) bundle.getSerializable("advertisingInfo"));
        adVersion = bundle.getString("adVersion");
        String dir = "advertising";
        // Files go into the app-specific external directory named "advertising".
        filePath = this.getExternalFilesDir(dir).getAbsolutePath();
        mOkGoUpdateHttpUtil = new OkGoUpdateHttpUtil();
        down(index);

    }


    private void down(int index) {
        DownLoadEntity entity;
        entity = entityList.get(index);
        if(entity!=null){
            // Only the last path segment of the recorded name is used, so "ads/x.mp4" is stored as
            // filePath/x.mp4.
            String fileName = entity.getFileName() == null ? null : new File(entity.getFileName()).getName();
            String filePath1;
            filePath1 = filePath+"/"+fileName;
            File file = new File(filePath1);
            // 本地文件大小与记录一致时直接使用，否则重新下载
            if(file.exists()){
                String size = entity.getSize();
                if(!TextUtils.isEmpty(size)){
                    // The recorded size is compared with the file's length. For example, a size of
                    // "2048" and a local file of 2048 bytes means the file is reused. Any other
                    // length, an empty size, or a missing file triggers a new download.
                    long fileSzie = Long.parseLong(size);
                    long fLength = file.length();
                    if(fileSzie == fLength){
                       saveFile(entity,file);
                    }else{
                        downFile(entity,entity.getDownLoadUrl(),filePath,fileName);
                    }
                }else{
                    downFile(entity,entity.getDownLoadUrl(),filePath,fileName);
                }
            }else{
                downFile(entity,entity.getDownLoadUrl(),filePath,fileName);
            }
        }




    }

    private void downFile(DownLoadEntity downLoadEntity,String downUrl,String filePath,String fileName){
        // The download runs with a callback. saveFile is called only from onResponse, so the next
        // entry starts only after the current one has succeeded.
        mOkGoUpdateHttpUtil.download(downUrl, filePath, fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                Log.e(TAG, "onBefore: 开始下载");
            }

            @Override
            public void onProgress(float progress, long total) {

            }

            @Override
            public void onResponse(File file) {
                Log.e(TAG, "onResponse: 下载成功");
                saveFile(downLoadEntity,file);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private void saveFile(DownLoadEntity entity,File file){
        AdvertisingEntity advertisingEntity = new AdvertisingEntity();
        advertisingEntity.setAdvertisingUrl(file.getAbsolutePath());
        advertisingEntity.setLinkUrl(entity.getLink());
        advertisingEntity.setEndDate(entity.getLastDate());
        advertisingEntity.setStartDate(entity.getStartDate());
        advertisingEntity.setPlayTime(entity.getPlayTime());
        list.add(advertisingEntity);
        // With three entries, saving the entry at index 2 meets 2 >= 2, so the list is saved and
        // the service stops. stopForeground(true) also removes the notification. Otherwise the
        // index is increased before down runs for the next entry.
        if(index >= entityList.size() - 1){
            SharedPreferencesUtil.putListData("advertising",list);
            SharedPreferencesUtil.putData("adVersion",adVersion);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
            stopSelf();

        }else{
            down(++index);
        }

    }
}
