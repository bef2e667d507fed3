/*
 * Bound service that streams voice audio. Play builds a 48 kHz stereo 16-bit streaming AudioTrack,
 * hands it to an HxPlayTimer that feeds it samples from the voice server, and posts an ongoing
 * notification. stop discards the timer and track and removes the notification; it also runs when
 * a call rings or is answered during playback. PlayStatus becomes Playing on Play from None or
 * Mute, and stop sets it to Mute from any state. Clients obtain the instance through
 * SimpleBinder.getService.
 */
package com.aldenex.app.weiqianbi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.aldenex.app.R;
import com.aldenex.app.activity.main.MainActivity;

public class HxPlayService extends Service {
    private static String TAG ="HxPlayService";
    /**
     * Created in onCreate and returned to every binding client.
     */
    public SimpleBinder sBinder;
    private static final int HX_NOTIFY_ID=1;

    public static final int PlayStatusNone =0;
    public static final int PlayStatusPlaying =1;
    public static final int PlayStatusMute =2;

    private int PlayStatus =PlayStatusNone;
    HxPlayTimer tp ;
    AudioTrack trackplayer ;
    Context context ;
    PhoneStateListener listener;

    /**
     * Minimum AudioTrack buffer in bytes, recomputed on each Play.
     */
    private  int bufsize =0;
    private String mMainPage;
    /**
     * Stores the page and returns true only while none is stored; later calls return false and
     * keep the first value. Passing null leaves the slot empty, so a later call can still fill it.
     */
    public boolean setMainPage(String mainpage){
        if (mMainPage==null) {
            mMainPage = mainpage;
            return true;
        }else {
            return false ;
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG,"Service onCreate");
        sBinder = new SimpleBinder();
        context = getApplicationContext() ;
        if(listener == null){
            // Stops playback when the phone rings or a call goes off-hook. The idle state only
            // logs, so playback does not resume after a call.
            listener = new PhoneStateListener(){
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    switch (state) {
                        case TelephonyManager.CALL_STATE_RINGING:
                            Log.v(TAG, "call ring");
                            if (PlayStatus == PlayStatusPlaying) {
                                stop();
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            Log.v(TAG, "call in");
                            if (PlayStatus == PlayStatusPlaying) {
                                stop();
                            }
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            Log.v(TAG, "call finish");
                            break;

                    }
                }
            };
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
            // Call-state callbacks begin arriving only after this registration.
            mTelephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v(TAG,"Serice onBind");

        Log.v(TAG,"get connection");
        return sBinder;
    }

    public int getPlayStatus() {
        return PlayStatus;
    }

    public void Play(){
                // None and Mute both rebuild the track and timer from scratch, because stop
                // discards them. Playing is ignored, so repeated Play calls do not stack timers.
                switch (PlayStatus) {
                    case PlayStatusNone:
                    case PlayStatusMute:
                        // Minimum buffer in bytes for 48 kHz stereo 16-bit output; the track below
                        // is created at exactly this size.
                        bufsize = AudioTrack.getMinBufferSize(AudioTools.AudioHzShort, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
                        // This must run before HxPlayTimer is constructed, because the timer sizes
                        // its sample arrays from AudioTools.getDataSize when its fields
                        // initialize.
                        AudioTools.init(bufsize) ;
                        Log.v(TAG,"bufsize:"+bufsize);
                        // From API 23 the builder sets media usage attributes; older versions use
                        // the legacy constructor with STREAM_MUSIC and the same format.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            trackplayer=new AudioTrack.Builder()
                                    .setAudioAttributes(new AudioAttributes.Builder()
                                            .setUsage(AudioAttributes.USAGE_MEDIA)
                                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                            .build())
                                    .setAudioFormat(new AudioFormat.Builder()
                                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                            .setSampleRate(AudioTools.AudioHzShort)
                                            .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO)
                                            .build())
                                    .setTransferMode(AudioTrack.MODE_STREAM)
                                    .setBufferSizeInBytes(bufsize)
                                    .build();

                        } else {
                            trackplayer = new AudioTrack(AudioManager.STREAM_MUSIC, AudioTools.AudioHzShort, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufsize, AudioTrack.MODE_STREAM);
                        }

                        // In streaming mode the started track plays whatever the timer later
                        // writes into it.
                        trackplayer.play();

                        // The constructor connects to the server in HxServerInfo on this thread.
                        // If that connection fails, tp.play schedules nothing, yet the status
                        // below still becomes Playing.
                        tp = new HxPlayTimer(trackplayer);

                        tp.play();

                        PlayStatus = PlayStatusPlaying;
                        CreateInform();
                        break ;
                    case  PlayStatusPlaying:
                        break ;
                    default:
                        Log.v(TAG,"Unsupported PlayStatus:"+PlayStatus);

                }
    }

    public void stop(){
        // The status is set first, so the call-state listener no longer sees Playing. The timer is
        // stopped before the track so that no further ticks are scheduled to write into it.
        PlayStatus = PlayStatusMute;
            if (tp != null) {
                tp.stop();
                tp = null;
            }
            if (trackplayer != null) {
                trackplayer.stop();
                trackplayer = null;
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(HX_NOTIFY_ID);
    }




    @Override
    public void onDestroy() {
        // Releases the timer, the server link and the track when the service is destroyed.
        stop();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(HX_NOTIFY_ID);
    }


    /**
     * Local binder that returns the service object itself, so bound clients in this process call
     * Play and stop directly.
     */
    public class SimpleBinder extends Binder {
        public HxPlayService getService(){
            return  HxPlayService.this;
        }
    }

    public void CreateInform() {

        Log.v(TAG,"NotificationManager Add");

        // The notification uses the fixed HX_NOTIFY_ID, which stop and onDestroy cancel.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists with this id is a no-op, so repeated Play calls
        // are harmless here. The builder below must use the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //只在Android o之上需要渠道
            String NOTIFICATION_CHANNEL_ID = "default";
            String userChannelName = "默认通知";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, userChannelName, NotificationManager.IMPORTANCE_HIGH);
            //创建通知渠道
            notificationManager.createNotificationChannel(notificationChannel);
        }

        //第一步：建通知构造器，参数是上下文和一个渠道id，在android8.0以上，需要按渠道管理通知
        String DEFAULT_CHANNEL_ID = "default";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID);
        //第二步：设置该通知的属性，比如小图标，标题等等
        notificationBuilder.setContentTitle("示例藏品聊天室语音竞买")
                .setContentText("触摸可以控制停止语音播放")
                .setTicker("示例藏品聊天室语音竞买")
                .setWhen(System.currentTimeMillis())
                //通知的优先级
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                //设置点击时是否自动取消
                .setAutoCancel(false)
                // 设置该通知是否正在进行，正在进行等于不可以被清除
                .setOngoing(true)
                .setSmallIcon(R.drawable.hx_logo);

        //第三步：发送通知给系统
        notificationManager.notify(HX_NOTIFY_ID,notificationBuilder.build());

    }

    /**
     * Wraps an intent for MainActivity in a PendingIntent with request code 1 and the caller's
     * flags. It relies on context, which is set in onCreate.
     */
    public PendingIntent getDefalutIntent(int flags){
        Intent intent = new Intent(context, MainActivity.class);
        return PendingIntent.getActivity(this, 1, intent, flags);

    }
}
