/*
 * Exposes the live engine API on top of an RTC engine instance. The constructor normalizes the
 * config, creates the engine with ListenerCtrl's event listener, wires the controllers, registers
 * listeners, fetches client config on a background thread and joins a channel. Calls such as
 * startPush and subscribeStream hand work to the RTMP or RTS pusher controllers or to the engine.
 * Results return asynchronously through the listeners and the RTMP data callback, which update the
 * shared LiveContext, send events through mLiveEventReporter and forward to any app callbacks that
 * are set. A subscription flows from subscribeStream through notifyRemoteNewPublish to
 * notifySubscribeResult, which registers the participant that renderRemoteStreamWithView looks up.
 */
package com.alivc.live.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.text.TextUtils;

import com.alivc.live.AliLiveBeautyManager;
import com.alivc.live.AliLiveCallback;
import com.alivc.live.AliLiveConfig;
import com.alivc.live.AliLiveConstants;
import com.alivc.live.AliLiveConstants.AliLiveAudioPlayingErrorCode;
import com.alivc.live.AliLiveConstants.AliLiveAudioPlayingStateCode;
import com.alivc.live.AliLiveConstants.AliLiveAudioTrack;
import com.alivc.live.AliLiveConstants.AliLiveCameraPosition;
import com.alivc.live.AliLiveConstants.AliLiveImageFormat;
import com.alivc.live.AliLiveConstants.AliLiveLogLevel;
import com.alivc.live.AliLiveConstants.AliLiveNetworkStatus;
import com.alivc.live.AliLiveConstants.AliLiveOrientationMode;
import com.alivc.live.AliLiveConstants.AliLiveRenderMirrorMode;
import com.alivc.live.AliLiveConstants.AliLiveRenderMode;
import com.alivc.live.AliLiveConstants.AliLiveResultStatusType;
import com.alivc.live.AliLiveConstants.AliLiveReverbMode;
import com.alivc.live.AliLiveConstants.AliLiveVideoTrack;
import com.alivc.live.AliLiveConstants.AliLiveVoiceChangerMode;
import com.alivc.live.AliLiveEngine;
import com.alivc.live.AliLiveError;
import com.alivc.live.AliLiveRTMPConfig;
import com.alivc.live.AliLiveRenderView;
import com.alivc.live.bean.AliLiveLocalVideoStats;
import com.alivc.live.bean.AliLivePusherCallbackData;
import com.alivc.live.bean.AliLiveResult;
import com.alivc.live.event.LiveEventReporter;
import com.alivc.live.utils.LiveRtcConvertor;
import com.alivc.live.utils.MircoUtil;
import com.alivc.live.utils.NetWatchdog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ali.ContextUtils;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCLocalVideoStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCRemoteAudioStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCRemoteVideoStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCSdk_VideSource_Type;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRtcStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliSubscribeConfig;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.Ali_RTC_Device_Orientation_Mode;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AuthInfo;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.LiveReportType;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;
import org.webrtc.alirtcInterface.AliUnPublisherInfo;
import org.webrtc.alirtcInterface.PublisherInfo;
import org.webrtc.alirtcInterface.SophonEngine;
import org.webrtc.utils.AlivcLog;

/**
 * @detail 阿里云音视频直播，实现功能接口
 */

public class AliLiveEngineImpl extends AliLiveEngine {
    /**
     * Tag for this class's log lines, passed to logd and AlivcLog.
     */
    private static final String TAG = "AliLiveEngineImpl";

    static {
        // Runs once, when the class is first initialized, so the libraries are loaded before any
        // constructor body runs. A Throwable from any load is caught and dropped, so class
        // initialization still completes when a library fails to load.
        try {
            System.loadLibrary("wukong_ua");
            //加载fdk-aac库
            System.loadLibrary("fdk-aac");
            //加载liveFdkaac库
            System.loadLibrary("live-fdkaac");
        } catch (Throwable t) {

        }
    }

    // 外部传递进来的Context
    private Context mContext = null;
    // SophonSDK美颜Manager
    private AliLiveBeautyManager mBeautyManger = new AliLiveBeautyManager();
    // 显示窗口控制
    private DisplayWindowCtrl mDisplayWindowCtrl = null;
    // 远端用户信息控制
    private RemoteParticipantCtrl mRemoteParticipantCtrl = null;
    // 监听器统一控制管理
    private ListenerCtrl mListenerCtrl = null;
    // RTS推流控制类
    private RTSPusherCtrl mRtsPusherCtrl = null;
    // RTMP推流控制类
    private RTMPPusherCtrl mRtmpPusherCtrl = null;
    // 预览功能控制类
    private PreviewCtrl mPreviewCtrl = null;
    // 直播状态上下文环境
    private LiveContext mLiveContext = null;
    // 事件上报控制类
    private LiveEventReporter mLiveEventReporter = null;
    // 网络监控类
    private NetWatchdog mNetWatchDog = null;
    // 拉流地址对应的远端订阅配置
    private Map<String, RemoteSubscribeConfig> mRemoteSubscribeConfigs = new HashMap<String, RemoteSubscribeConfig>();
    // RTC Engine实例
    private SophonEngine mSophonEngineInstance = null;

    /**
     * Its requestConfig runs on the thread started by setClientConfig, and destroy calls stop on
     * it.
     */
    private GetClientConfigRequest mGetClientConfigRequest = new GetClientConfigRequest();

    // 线程安全锁，保证线程安全
    private final Object lock = new Object();

    // 视频前处理回调
    private AliLiveCallback.AliLiveVideoPreProcessCallback mPreProcessCallback = null;

    /**
     * Set once in the constructor from bit 0 of customPreProcessMode. When true, startPreview
     * registers the texture and detect observers and no BasicBeauty is installed. When false, the
     * observer methods below do nothing and return their pass-through values.
     */
    private boolean videoPreProcessEnable = false;

    //网络状态
    private long networkStatusChangeTime = System.currentTimeMillis();
    /**
     * Starts as NoNetwork, so the first 4G or WiFi notification after construction never counts as
     * a WiFi/4G switch. Together with networkStatusChangeTime, which starts at construction time,
     * it drives the 3-second debounce of onConnectionLost used by the watchdog callbacks and by
     * onError.
     */
    private int lastNetworkStatus = AliLiveNetworkStatus.AliLiveNetworkStatusNoNetwork.getValue();
    //0 rtmp 1 rtc 没有推流-1
    private int streamType = -1;
    /**
     * 前处理事件回调函数
     */
    ALI_RTC_INTERFACE.AliDetectObserver mDetectObserver = new ALI_RTC_INTERFACE.AliDetectObserver() {
        // Forwards frame info from the engine's preprocess hook to the app delegate, without the
        // data pointer, with the format converted by its numeric value. Registered by startPreview
        // only while pre-processing is enabled.
        @Override
        public long onData(long capture_time, long node, long origin_capture_time, ALI_RTC_INTERFACE.AliRTCImageFormat format, int width, int height, int y_stride, int u_stride, int v_stride, int rotation, long data) {
            // The flag is read outside the lock because it does not change after construction; the
            // lock guards the delegate reference against setVidePreProcessDelegate swapping it
            // mid-call.
            if (videoPreProcessEnable) {
                synchronized (lock) {
                    if (mPreProcessCallback != null) {
                        mPreProcessCallback.onVideoData(capture_time, node, origin_capture_time, AliLiveImageFormat.GetAliRTCImageFormat(format.getValue()), width, height, y_stride, u_stride, v_stride, rotation);
                    }
                }
            }
            // The result is 0 whether or not a delegate handled the frame.
            return 0;
        }
    };

    /***
     * 纹理回调函数
     */
    ALI_RTC_INTERFACE.AliTextureObserver mTextureObserver = new ALI_RTC_INTERFACE.AliTextureObserver() {
        // Creation is ignored; only onTexture and onTextureDestroy reach the delegate.
        @Override
        public void onTextureCreate(String extra, long ctx) {

        }

        // Lets the delegate work from the source texture into the destination texture, and returns
        // whatever texture id the delegate hands back.
        @Override
        public int onTexture(String extra, int texturesrc, int textureDst, int width, int height, int rotation, long ctx) {
            if (videoPreProcessEnable) {
                synchronized (lock) {
                    if (mPreProcessCallback != null) {
                        return mPreProcessCallback.onTexture(texturesrc, textureDst, width, height, rotation);
                    }
                }
            }
            // With pre-processing off or no delegate set, the source texture id is returned
            // unchanged, so the frame passes through as it came.
            return texturesrc;
        }

        // Forwarded under the same lock, so the delegate that receives destroy is the one
        // currently set.
        @Override
        public void onTextureDestroy(String extra) {
            if (videoPreProcessEnable) {
                synchronized (lock) {
                    if (mPreProcessCallback != null) {
                        mPreProcessCallback.onTextureDestroy();
                    }
                }
            }
        }
    };

    /**
     * True between a pausePush that actually paused and the next resumePush; it makes repeated
     * pausePush calls no-ops.
     */
    private boolean isPausePush = false;

    /**
     * Beauty mode saved by pausePush before it turns beauty off; resumePush restores it and sets
     * this back to null.
     */
    private AliLiveBeautyManager.EnableType beautyEnableType = null;

    // 推流结果状态码、实时统计消息、异常通知消息及预览状态监听
    private RTMPPusherCtrl.OnLiveRTMPPushDataCallback onLiveRTMPPushDataCallback = new RTMPPusherCtrl.OnLiveRTMPPushDataCallback() {
        // Routes RTMP pusher notifications by code. Network-state codes are reported as events and
        // forwarded to the network callback. The error group is reported and mapped through
        // notifyErrorCallback. Two codes run the same start and stop success handling as the RTS
        // publish listener. Unlisted codes are ignored.
        @Override
        public void onDataCallback(int what, AliLivePusherCallbackData data) {
            switch (what) {
                case 805439750:
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "reconnectionFail", null);
                    if (mOutNetworkCallback != null) {
                        mOutNetworkCallback.onReconnectStatus(false);
                    }
                    break;
                case -268236534:
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "connectionLost", null);
                    if (mOutNetworkCallback != null) {
                        mOutNetworkCallback.onConnectionLost();
                    }
                    break;
                case -268236539:
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "reconnectStart", null);
                    if (mOutNetworkCallback != null) {
                        mOutNetworkCallback.onReconnectStart();
                    }
                    break;
                case -268236538:
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "reconnectSuccess", null);
                    if (mOutNetworkCallback != null) {
                        mOutNetworkCallback.onReconnectStatus(true);
                    }
                    break;
                case -268236541:
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "networkPoor", null);
                    if (mOutNetworkCallback != null) {
                        mOutNetworkCallback.onNetworkPoor();
                    }

                    break;
                case -268236540:
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "networkRecovery", null);
                    if (mOutNetworkCallback != null) {
                        mOutNetworkCallback.onConnectRecovery();
                    }
                    break;
                // These six codes share one path; notifyErrorCallback turns each into its own SDK
                // error code, and data.toString() becomes both the reported errMsg and the error
                // message, so data must be non-null here.
                case 805439745:
                case 805439746:
                case 805439747:
                case 805439748:
                case 805439749:
                case 805439751: {
                    Map mp = new HashMap();
                    mp.put("errCode", "" + what);
                    mp.put("errMsg", data.toString());
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.error, "rtmpError", mp);
                    notifyErrorCallback(what, data.toString());
                }
                break;

                // Same handling as a successful RTS publish: publish state becomes published and
                // onLivePushStarted fires.
                case -268236543: {
                    startPublishSuccess();
                }
                break;

                // Same handling as an unpublish result of 0: state returns to idle and
                // onLivePushStopped fires.
                case -268236542: {
                    stopPublishSuccess();
                }
                break;

                default:
                    break;
            }
        }
    };

    // 实时统计回调及流状态回调，保存App层实现的回调类
    private AliLiveCallback.StatsCallback mOutLiveStatsCallback = null;
    /**
     * Along with the stats callback above and the two below, holds an app callback that stays null
     * until its setter runs. Every forwarding site checks for null, so events that arrive before
     * registration are dropped.
     */
    private AliLiveCallback.RtsCallback mOutRtsCallback = null;
    private AliLiveCallback.StatusCallback mOutStatusCallback = null;
    private AliLiveCallback.NetworkCallback mOutNetworkCallback = null;

    /**
     * @param context 上下文
     * @param config  配置信息
     * @detail 构造
     */
    public AliLiveEngineImpl(Context context, final AliLiveConfig config) {
        // 上下文和配置检验
        if (context == null) {
            // Both arguments are checked before any field is assigned, so a rejected call creates
            // no watchdog or engine.
            throw new IllegalArgumentException("context should not be null");
        }

        if (config == null) {
            throw new IllegalArgumentException("config should not be null");
        }
        // 保存外部传递进来的Context
        mContext = context;

        ContextUtils.initialize(context.getApplicationContext());

        AlivcLog.d(TAG, config.toString());
        // 拷贝配置信息对象
        AliLiveConfig outerConfig = config.copy();
        // 给配置对象作基本检查和校验
        factorLiveConfig(outerConfig);
        // 网络监控创建处理
        mNetWatchDog = new NetWatchdog(context);
        // Network changes reach the app as status changes. For an RTS stream (streamType 1), a
        // WiFi/4G switch also raises onConnectionLost, at most once per 3 seconds counted from the
        // last connection-lost report, which onError also stamps.
        mNetWatchDog.setNetChangeListener(new NetWatchdog.NetChangeListener() {
            @Override
            public void onChangeTo4G() {
                if (mOutNetworkCallback != null) {
                    // 网络状态切换到4G状态回调
                    mOutNetworkCallback.onNetworkStatusChange(AliLiveNetworkStatus.AliLiveNetworkStatusWWAN);
                }

                long now = System.currentTimeMillis();
                // A switch counts only when the previous state was WiFi; 4G to 4G, or NoNetwork to
                // 4G, does not.
                boolean isChanged = lastNetworkStatus == AliLiveNetworkStatus.AliLiveNetworkStatusWiFi.getValue();
                logd(AliLiveEngineImpl.TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " changed " + isChanged);

                // Example: WiFi was last seen and the last report was at t=1000; 4G arrives at
                // t=5000, and 5000−1000=4000 > 3000, so onConnectionLost fires and the stamp
                // becomes 5000. Had it arrived at t=3500, the 2500 ms gap suppresses it and the
                // stamp stays 1000.
                if (isChanged && (now - networkStatusChangeTime > 3*1000) && streamType == 1) {
                    if (mOutNetworkCallback != null) {
                        logd(AliLiveEngineImpl.TAG, TAG + MircoUtil.__FUNCTION__() + "_onConnectionLost");
                        mOutNetworkCallback.onConnectionLost();
                        // The stamp moves only when a report is actually sent, so a suppressed
                        // switch does not extend the quiet window.
                        networkStatusChangeTime = System.currentTimeMillis();
                    }
                }

                // Recorded after the check and even when nothing was reported, so the next
                // callback compares against 4G.
                lastNetworkStatus = AliLiveNetworkStatus.AliLiveNetworkStatusWWAN.getValue();
            }

            @Override
            public void onChangeToWifi() {
                if (mOutNetworkCallback != null) {
                    // 网络状态切换到Wifi状态时回调
                    mOutNetworkCallback.onNetworkStatusChange(AliLiveNetworkStatus.AliLiveNetworkStatusWiFi);
                }

                long now = System.currentTimeMillis();
                // Mirror of the 4G case: only a 4G-to-WiFi change counts.
                boolean isChanged = lastNetworkStatus ==AliLiveNetworkStatus.AliLiveNetworkStatusWWAN.getValue();
                logd(AliLiveEngineImpl.TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " changed " + isChanged);

                if (isChanged && (now - networkStatusChangeTime > 3*1000) && streamType == 1) {
                    if (mOutNetworkCallback != null) {
                        logd(AliLiveEngineImpl.TAG, TAG + MircoUtil.__FUNCTION__() + "_onConnectionLost");
                        mOutNetworkCallback.onConnectionLost();
                        networkStatusChangeTime = System.currentTimeMillis();
                    }
                }
                lastNetworkStatus = AliLiveNetworkStatus.AliLiveNetworkStatusWiFi.getValue();
            }

            // Unlike the two handlers above, this leaves lastNetworkStatus and the stamp alone, so
            // WiFi, then no network, then 4G still counts as a WiFi-to-4G switch.
            @Override
            public void onNetDisconnected() {
                // 网络状态切换为无网络时回调
                logd(AliLiveEngineImpl.TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                if (mOutNetworkCallback != null) {
                    mOutNetworkCallback.onNetworkStatusChange(AliLiveNetworkStatus.AliLiveNetworkStatusNoNetwork);
                }
            }

        });
        // 注册广播监听网络的监听器
        mNetWatchDog.startWatch();
        // 直播状态上下文环境
        mLiveContext = new LiveContext(outerConfig);
        // 创建事件记录器
        mLiveEventReporter = new LiveEventReporter(mContext, this);
        // 创建AliRTC监听类
        mListenerCtrl = new ListenerCtrl(context.getApplicationContext());
        // 创建AliRTC Engine参数
        JSONObject config_parameters = new JSONObject();

        // Picks one of four codec strings from the two hardware flags; for example, encoder on and
        // decoder off gives CODEC_TYPE_HARDWARE_ENCODER_SOFTWARE_DECODER.
        try {
            if (outerConfig.enableVideoEncoderHWAcceleration) {
                if (outerConfig.enableVideoDecoderHWAcceleration) {
                    config_parameters.put("user_specified_codec_type", "CODEC_TYPE_HARDWARE_ENCODER_HARDWARE_DECODER");
                } else {
                    config_parameters.put("user_specified_codec_type", "CODEC_TYPE_HARDWARE_ENCODER_SOFTWARE_DECODER");
                }
            } else {
                if (outerConfig.enableVideoDecoderHWAcceleration) {
                    config_parameters.put("user_specified_codec_type", "CODEC_TYPE_SOFTWARE_ENCODER_HARDWARE_DECODER");
                } else {
                    config_parameters.put("user_specified_codec_type", "CODEC_TYPE_SOFTWARE_ENCODER_SOFTWARE_DECODER");
                }
            }
            // accountId goes to the engine as is; startPush later rejects an empty one for artc
            // URLs.
            config_parameters.put("user_specified_account_id", outerConfig.accountId);
            config_parameters.put("live_video_gop_size", outerConfig.videoGopSize.getValue());
            config_parameters.put("video_live_enabled", "true");
            config_parameters.put("grtn_without_room_server", "true");
            config_parameters.put("camera_large_stream_label", "rts video");
            config_parameters.put("audio_stream_label", "rts audio");
            // getPackageInfo can throw when the package lookup fails. The catch below then leaves
            // this key out while the keys already put remain, and the engine is still created from
            // whatever was added.
            config_parameters.put("log_dir_path", "/sdcard/Android/data/" + mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).packageName + "/files");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String configString = config_parameters.toString();

        // If create throws, mSophonEngineInstance stays null and the controllers below receive
        // null; methods guarded by a null-engine check then take that branch.
        try {
            mSophonEngineInstance = SophonEngine.create(mContext.getApplicationContext(), configString, mListenerCtrl.getEventListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 预览窗口显示控制
        mDisplayWindowCtrl = new DisplayWindowCtrl(mSophonEngineInstance);
        // Starts empty; filled by notifySubscribeResult and searched by the info listener and
        // renderRemoteStreamWithView.
        mRemoteParticipantCtrl = new RemoteParticipantCtrl();

        // 预览功能控制
        mPreviewCtrl = new PreviewCtrl(mContext, mSophonEngineInstance, mLiveContext, mDisplayWindowCtrl);

        // Example: mode 3 gives 3 & 1 = 1, so pre-processing is on; mode 2 gives 0, so it is off
        // and BasicBeauty is installed. No other bit is read here.
        int mode = mLiveContext.mLiveConfig.customPreProcessMode;
        // 最低位表示开启视频前处理回调
        videoPreProcessEnable = (mode & 1) == 1;
        // 基础美颜
        if (!videoPreProcessEnable) {
            // Built-in beauty is installed only when the app is not doing its own pre-processing,
            // so the two paths are not both set up.
            mBeautyManger.setBasicBeauty(new BasicBeauty(mSophonEngineInstance));
        }
        // 初始化监听器
        initListeners();
        // 设置配置，获取
        setClientConfig();
        // 加入频道
        joinChannel();
    }

    /**
     * @return void
     * @detail 直播配置参数检查
     */
    private void factorLiveConfig(AliLiveConfig config) {
        // Clamps frame rate into 10..30: 5 becomes 10, 60 becomes 30, 24 stays.
        if (config.videoFPS < 10) {
            config.videoFPS = 10;
        }

        if (config.videoFPS > 30) {
            config.videoFPS = 30;
        }

        // Without an RTMP config the RTMP defaults below are skipped; the frame-rate clamp above
        // still applies.
        if (config.rtmpConfig == null) {
            return;
        }

        AliLiveRTMPConfig rtmpConfig = config.rtmpConfig;

        // Each non-positive RTMP field gets a default: retry count 5, retry interval 1000,
        // bitrates 1000 initial, 600 minimum and 1500 target. Positive values are kept as given.
        if (rtmpConfig.autoReconnectRetryCount <= 0) {
            rtmpConfig.autoReconnectRetryCount = 5;
        }

        if (rtmpConfig.autoReconnectRetryInterval <= 0) {
            rtmpConfig.autoReconnectRetryInterval = 1000;
        }

        if (rtmpConfig.videoInitBitrate <= 0) {
            rtmpConfig.videoInitBitrate = 1000;
        }

        if (rtmpConfig.videoMinBitrate <= 0) {
            rtmpConfig.videoMinBitrate = 600;
        }

        if (rtmpConfig.videoTargetBitrate <= 0) {
            rtmpConfig.videoTargetBitrate = 1500;
        }
    }

    /**
     * @return void
     * @detail 初始化AliRTC Engine各种监听器
     */
    private void initListeners() {
        // 频道状态监听
        mListenerCtrl.setOnChannelStatusListener(new ListenerCtrl.OnChannelStatusListener() {
            // Only a result of 0 marks the channel joined; any other result drops back to idle,
            // replacing the joining state set by joinChannel.
            @Override
            public void onJoinChannelResult(int result) {
                // 加入频道结果回调
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                if (result == 0) {
                    mLiveContext.mChannelState = LiveContext.ChannelState.channelJoined;
                } else {
                    mLiveContext.mChannelState = LiveContext.ChannelState.idle;
                }
            }

            // A failed leave keeps the state as it was, which after destroy is channelLeaving.
            @Override
            public void onLeaveChannelResult(int result) {
                // 离开频道结果回调
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                if (result == 0) {
                    mLiveContext.mChannelState = LiveContext.ChannelState.idle;
                }
            }

            // A release resets to idle whatever the current state.
            @Override
            public void onChannelReleaseNotify() {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                mLiveContext.mChannelState = LiveContext.ChannelState.idle;
            }

            // This callback and the next two only log; uplink messages, kicks and new joiners
            // cause no state change.
            @Override
            public void onUplinkChannelMessage(int result, String reason, String code) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

            }

            @Override
            public void onKickedFromChannel(int reason) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

            }

            @Override
            public void onRemoteNewJoinChannel(AliParticipantInfo[] infos, int count) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

            }

            // When a participant leaves, each stored subscription whose publisher has that user id
            // is unsubscribed; the stored config stays until onUnsubscribeResult removes it by
            // call id.
            @Override
            public void onRemoteNewLeaveChannel(AliParticipantInfo[] infos, int count) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                // 判空
                if (infos == null) {
                    return;
                }

                // For n leavers and m subscriptions this makes n×m comparisons; a user matched by
                // two URLs gets two unsubscribe calls.
                for (AliParticipantInfo info : infos) {
                    Set<String> keys = mRemoteSubscribeConfigs.keySet();

                    for (String _url : keys) {
                        RemoteSubscribeConfig config = mRemoteSubscribeConfigs.get(_url);
                        // Publisher info is null until notifyRemoteNewPublish matches the URL, so
                        // pending subscriptions are skipped.
                        PublisherInfo publisherInfo = config.publisherInfo;

                        if (publisherInfo != null && publisherInfo.user_id != null) {
                            String userId = publisherInfo.user_id;

                            if (userId.equals(info.user_id)) {
                                mSophonEngineInstance.unsubscribe(info.user_id);
                            }
                        }
                    }
                }
            }
        });
        // 推拉流状态监听
        mListenerCtrl.setOnPublishStatusListener(new ListenerCtrl.OnPublishStatusListener() {
            // Result 0 goes through startPublishSuccess; anything else resets state to idle and
            // raises onLiveSdkError with PushError.
            @Override
            public void onPublishResult(int result, String url) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                if (result == 0) {
                    startPublishSuccess();
                } else {
                    startPublishFailed(result);
                }
            }

            // A republish result is handled exactly like a first publish.
            @Override
            public void onRepublishResult(int result, String url) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                if (result == 0) {
                    startPublishSuccess();
                } else {
                    startPublishFailed(result);
                }
            }

            // On failure the state is not reset; stopPublishFailed only reports, and the separate
            // check below raises onLiveSdkError with StopPushError.
            @Override
            public void onUnpublishResult(int result, String url) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                if (result == 0) {
                    stopPublishSuccess();
                } else {
                    stopPublishFailed(result);
                }

                if (result != 0 && mOutStatusCallback != null) {
                    AliLiveError error = new AliLiveError(AliLiveError.AliLiveSdkErrorCodeStopPushError, "result code :" + result);
                    mOutStatusCallback.onLiveSdkError(AliLiveEngineImpl.this, error);
                }
            }

            // Matching remote announcements to pending subscriptions happens in
            // notifyRemoteNewPublish.
            @Override
            public void onRemoteNewPublish(PublisherInfo[] publisherInfos, int count) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                notifyRemoteNewPublish(publisherInfos, count);
            }

            // Forwarded to notifyRemoteNewUnPublish, which takes no action.
            @Override
            public void onRemoteNewUnpublish(AliUnPublisherInfo[] unPublisherInfos, int count) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                notifyRemoteNewUnPublish(unPublisherInfos, count);
            }
        });

        // Subscribe results are reported and then forwarded to notifySubscribeResult, which maps
        // them back to a pull URL through the publisher's call id.
        mListenerCtrl.setOnSubscribeStatusListener(new ListenerCtrl.OnSubscribeStatusListener() {
            @Override
            public void onSubscribeResult(int result, String subscribe_id, AliSubscribeConfig subscribeConfig, AliSubscribeConfig subscribe_Result_config) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                // The reporter logs 16909063 as subscribeSuccess alongside 0, while
                // notifySubscribeResult reports it to the app as failed with RemotePushStreamStop.
                if (result == 0 || result == 16909063) {

                    Map<String, String> mp = new HashMap<String, String>();
                    mp.put("url", subscribe_id);
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "subscribeSuccess", mp);
                } else {
                    Map mp = new HashMap();
                    mp.put("errCode", "" + result);
                    mp.put("errMsg", "");
                    mp.put("url", subscribe_id);
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.error, "subscribeFailed", mp);
                }
                notifySubscribeResult(result, subscribe_id, subscribe_Result_config);
            }

            // A resubscribe result skips event reporting and goes straight to
            // notifySubscribeResult.
            @Override
            public void onResubscribeResult(int result, String subscribe_id, AliSubscribeConfig subscribeConfig, AliSubscribeConfig subscribe_Result_config) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                notifySubscribeResult(result, subscribe_id, subscribe_Result_config);
            }

            // Remote subscribe and unsubscribe notices are logged only.
            @Override
            public void onRemoteNewSubscribe(AliSubscriberInfo[] infos, int count) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
            }

            @Override
            public void onRemoteNewUnsubscribe(AliParticipantInfo[] infos, int count) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

            }

            // Drops each stored subscription whose publisher call id equals subscribe_id, reports
            // the outcome, and tells the app using the URL removed last, or null when none
            // matched.
            @Override
            public void onUnsubscribeResult(int result, String subscribe_id) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                Iterator<String> ite = null;
                String _pullUrl = null;
                List<String> pullUrlList = new ArrayList<String>();
                Set<String> pullUrls = mRemoteSubscribeConfigs.keySet();

                // URLs are collected first and removed in a second loop, since removing from the
                // map while iterating its keySet would throw ConcurrentModificationException.
                for (String url : pullUrls) {
                    RemoteSubscribeConfig config = mRemoteSubscribeConfigs.get(url);
                    PublisherInfo publisherInfo = config.publisherInfo;

                    if (publisherInfo != null && publisherInfo.call_id != null && publisherInfo.call_id.equals(subscribe_id)) {
                        pullUrlList.add(url);
                    }
                }

                for (ite = pullUrlList.iterator(); ite.hasNext(); ) {
                    _pullUrl = ite.next();
                    mRemoteSubscribeConfigs.remove(_pullUrl);
                }

                // 0 and 268435461 are both reported as unSubscribeSuccess; notifyUnSubscribeResult
                // still gives 268435461 Failed status with RemotePushStreamStop.
                if (result == 0 || result == 268435461) {
                    Map<String, String> mp = new HashMap<String, String>();
                    mp.put("url", subscribe_id);   //subid为sophon中的callid
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "unSubscribeSuccess", mp);
                } else {
                    Map mp = new HashMap();
                    mp.put("errCode", "" + result);
                    mp.put("errMsg", "");
                    mp.put("url", subscribe_id);
                    mLiveEventReporter.sendEvent(LiveEventReporter.Topic.error, "unSubscribeFailed", mp);
                }

                notifyUnSubscribeResult(result, _pullUrl);
            }
        });

        // Handles first frames, first packets, errors, warnings, report events, audio focus and
        // background music state.
        mListenerCtrl.setOnInfoListener(new ListenerCtrl.OnInfoListener() {
            @Override
            public void onFirstVideoFrameDraw(String uid, int track) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                // An empty or null uid means the local preview frame and gives
                // onFirstVideoFramePreviewed; otherwise the uid must match a subscribed
                // participant's call id before onFirstRemoteVideoFrameDrawn fires.
                if (TextUtils.isEmpty(uid)) {
                    if (mOutStatusCallback != null) {
                        mOutStatusCallback.onFirstVideoFramePreviewed(AliLiveEngineImpl.this);
                    }
                } else {
                    RemoteParticipantCtrl.RemoteParticipantInfo _user = mRemoteParticipantCtrl.findByCallId(uid);

                    if (_user != null && mOutRtsCallback != null) {
                        mOutRtsCallback.onFirstRemoteVideoFrameDrawn(uid, LiveRtcConvertor.convertVideoTrackType(track));
                    }
                }
            }

            @Override
            public void onFirstPacketReceived(String uid, String stream_label, String track_label, int media_type) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                // Looked up by stream label rather than uid; packets on labels of streams not
                // subscribed are ignored.
                RemoteParticipantCtrl.RemoteParticipantInfo _user = mRemoteParticipantCtrl.findByStreamLabel(stream_label);

                if (_user != null) {
                    AliLiveVideoTrack videoTrack = AliLiveVideoTrack.AliLiveVideoTrackNo;
                    AliLiveAudioTrack audioTrack = AliLiveAudioTrack.AliLiveAudioTrackNo;

                    // The labels match those set in the engine parameters plus the small-camera
                    // and screen-share labels; onFirstPacketReceivedWithUid below receives only
                    // the participant's call id.
                    if ("rts audio".equals(track_label)) {
                        audioTrack = AliLiveAudioTrack.AliLiveAudioTrackMic;
                    } else if ("rts video".equals(track_label) || "sophon_video_camera_small".equals(track_label)) {
                        videoTrack = AliLiveVideoTrack.AliLiveVideoTrackCamera;
                    } else if ("sophon_video_screen_share".equals(track_label)) {
                        videoTrack = AliLiveVideoTrack.AliLiveVideoTrackScreen;
                    }

                    if (mOutRtsCallback != null) {
                        mOutRtsCallback.onFirstPacketReceivedWithUid(_user.getCallId());
                    }
                }
            }

            // Three-way split: 268435461 is dropped with no report, 16908812 is reported then
            // handled as a debounced connection loss, and every other reason is reported and
            // mapped by notifyErrorCallback.
            @Override
            public void onError(int reason, String message) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " " + reason);
                if (reason == 268435461) {
                    return;
                }
                Map mp = new HashMap();
                mp.put("errCode", "" + reason);
                mp.put("errMsg", message);
                mLiveEventReporter.sendEvent(LiveEventReporter.Topic.error, "alirtcError", mp);
                // Shares networkStatusChangeTime with the watchdog handlers, so a loss raised from
                // either source suppresses the other for 3 seconds; unlike the watchdog path, no
                // streamType check applies.
                if (reason == 16908812) {
                    long elapsed = System.currentTimeMillis() - networkStatusChangeTime;
                    if (mOutNetworkCallback != null && elapsed > 3*1000) {
                        logd(TAG, TAG + MircoUtil.__FUNCTION__() + "_onConnectionLost");
                        mOutNetworkCallback.onConnectionLost();
                        networkStatusChangeTime = System.currentTimeMillis();
                    }
                    // Returns whether or not onConnectionLost fired, so this reason does not reach
                    // onLiveSdkError.
                    return;
                }
                notifyErrorCallback(reason, message);
            }

            // Warnings pass the raw reason code through without mapping.
            @Override
            public void onWarning(int reason, String message) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

                if (mOutStatusCallback != null) {
                    mOutStatusCallback.onLiveSdkWarning(AliLiveEngineImpl.this, reason);
                }
            }

            // RTS reports go out on the alirtc topic as they are; RTMP reports go on rtmpReport,
            // with id 100018 also decoded into local video stats for the app.
            @Override
            public void onEventReport(ALI_RTC_INTERFACE.LiveReportType type, int id, Map<String, String> infomap) {
                if (mLiveEventReporter != null) {
                    if (type == LiveReportType.RTS_REPORT) {
                        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.alirtc, id + "", infomap);
                    } else if (type == LiveReportType.RTMP_REPORT) {
                        // Example: an entry rtmplocalvideostatusinfo of
                        // {"sent_bitrate":800,"sent_fps":25,"encode_fps":25} yields a camera-track
                        // stats object with those three values. A missing key makes getInt throw;
                        // that is logged and no stats are delivered.
                        if(mOutLiveStatsCallback != null && id == 100018){
                            String json = infomap.get("rtmplocalvideostatusinfo");
                            if(json != null){
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    AliLiveLocalVideoStats stats = new AliLiveLocalVideoStats();
                                    stats.track = AliLiveVideoTrack.AliLiveVideoTrackCamera;
                                    stats.sentBitrate = jsonObject.getInt("sent_bitrate");
                                    stats.sentFps = jsonObject.getInt("sent_fps");
                                    stats.encodeFps = jsonObject.getInt("encode_fps");
                                    mOutLiveStatsCallback.onLiveLocalVideoStats(stats);
                                } catch (JSONException ex) {
                                    logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " Invalid json string:" + json);
                                }
                            }
                            // 本地视频统计字段已回调给监听者，不再随埋点上报
                            infomap.remove("rtmplocalvideostatusinfo");
                        }
                        // The rtmplocalvideostatusinfo entry is removed from the engine's map only
                        // when a stats callback is set; without one, id 100018 reports keep the
                        // raw JSON.
                        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.rtmpReport, id + "", infomap);
                    }
                }
            }

            // The focus change value passes straight through.
            @Override
            public void onAudioFocusChanged(int focusChange) {
                logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
                if (mOutStatusCallback != null) {
                    mOutStatusCallback.onAudioFocusChanged(focusChange);
                }
            }

            @Override
            public void onAudioPlayingStateChanged(ALI_RTC_INTERFACE.AliAudioPlayingStatusConfig audioPlayingStatusConfig, int reason) {
                if (mOutStatusCallback != null) {
                    AliLiveAudioPlayingStateCode stateCode = LiveRtcConvertor.convertType(audioPlayingStatusConfig.audioPlayingStatus);
                    AliLiveAudioPlayingErrorCode errorCode = AliLiveAudioPlayingErrorCode.AliLiveAudioPlayingNoError;
                    // Only an error value of -100 maps to OpenFailed; every other value is
                    // reported as NoError.
                    if (audioPlayingStatusConfig.audioPlayingError.getValue() == -100) {
                        errorCode = AliLiveAudioPlayingErrorCode.AliLiveAudioPlayingOpenFailed;
                    }
                    mOutStatusCallback.onBGMStateChanged(AliLiveEngineImpl.this, stateCode, errorCode);
                }
            }

        });

        // Each stats type is converted by LiveRtcConvertor and forwarded only when a stats
        // callback is set; otherwise stats are dropped.
        mListenerCtrl.setOnStatsListener(new ListenerCtrl.OnStatsListener() {
            @Override
            public void onAliRtcStats(AliRtcStats stats) {
                if (mOutLiveStatsCallback != null) {
                    mOutLiveStatsCallback.onLiveTotalStats(LiveRtcConvertor.convertRtcStats(stats));
                }
            }

            @Override
            public void onAliRtcLocalVideoStats(AliRTCLocalVideoStats stats) {
                if (mOutLiveStatsCallback != null) {
                    mOutLiveStatsCallback.onLiveLocalVideoStats(LiveRtcConvertor.convertLocalVideoStats(stats));
                }
            }

            @Override
            public void onAliRtcRemoteVideoStats(AliRTCRemoteVideoStats stats) {
                if (mOutLiveStatsCallback != null) {
                    mOutLiveStatsCallback.onLiveRemoteVideoStats(LiveRtcConvertor.convertRemoteVideoStats(stats));
                }
            }

            @Override
            public void onAliRtcRemoteAudioStats(AliRTCRemoteAudioStats stats) {
                if (mOutLiveStatsCallback != null) {
                    mOutLiveStatsCallback.onLiveRemoteAudioStats(LiveRtcConvertor.convertRemoteAudioStats(stats));
                }

            }
        });
    }

    /**
     * Only reports; publish state and app callbacks are left to the caller.
     */
    private void stopPublishFailed(int result) {
        Map mp = new HashMap();
        mp.put("errCode", "" + result);
        mp.put("errMsg", "");
        mp.put("url", getPublishUrl());
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.error, "stopPushFailed", mp);
    }

    /**
     * Shared by the RTMP stop code and an unpublish result of 0: reports with the current publish
     * URL, returns state to idle and calls onLivePushStopped.
     */
    private void stopPublishSuccess() {
        Map<String, String> mp = new HashMap<String, String>();
        mp.put("url", getPublishUrl());
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "stopPushSuccess", mp);
        mLiveContext.mPublishState = LiveContext.PublishState.idle;

        if (mOutStatusCallback != null) {
            mOutStatusCallback.onLivePushStopped(AliLiveEngineImpl.this);
        }
    }

    /**
     * Resets state to idle first, so isPublishing is false before the app hears of the failure.
     */
    private void startPublishFailed(int result) {
        mLiveContext.mPublishState = LiveContext.PublishState.idle;
        Map mp = new HashMap();
        mp.put("errCode", "" + result);
        mp.put("errMsg", "");
        mp.put("url", getPublishUrl());
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.error, "startPushFailed", mp);
        if (mOutStatusCallback != null) {
            AliLiveError error = new AliLiveError(AliLiveError.AliLiveSdkErrorCodePushError, "result code :" + result);
            mOutStatusCallback.onLiveSdkError(AliLiveEngineImpl.this, error);
        }
    }

    /**
     * Reached from the RTMP success code and from publish or republish results of 0; moves state
     * from publishing to published.
     */
    private void startPublishSuccess() {
        Map<String, String> mp = new HashMap<String, String>();
        mp.put("url", getPublishUrl());
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.event, "startPushSuccess", mp);
        mLiveContext.mPublishState = LiveContext.PublishState.published;

        if (mOutStatusCallback != null) {
            mOutStatusCallback.onLivePushStarted(AliLiveEngineImpl.this);
        }
    }

    /**
     * Remote unpublish notices cause no change here.
     */
    private void notifyRemoteNewUnPublish(AliUnPublisherInfo[] infos, int count) {

    }

    /**
     * Matches each announced publisher to a pending subscription by pull URL and subscribes to it,
     * choosing between large and small camera tracks. Only the first count entries of infos are
     * read.
     */
    private void notifyRemoteNewPublish(PublisherInfo[] infos, int count) {
        for (int i = 0; i < count; i++) {
            PublisherInfo publisherInfo = infos[i];

            // Announcements for URLs never passed to subscribeStream find no config and are
            // skipped.
            String pullUrl = publisherInfo.pull_url;
            RemoteSubscribeConfig config = mRemoteSubscribeConfigs.get(pullUrl);

            if (config != null) {
                // Storing the publisher here is what later lets notifySubscribeResult,
                // onUnsubscribeResult and the leave handler find this URL by call id or user id.
                config.publisherInfo = publisherInfo;

                AliSubscribeConfig subscribeConfig = new AliSubscribeConfig();
                subscribeConfig.stream_label = publisherInfo.stream_label;
                subscribeConfig.video_track_labels = publisherInfo.video_track_labels;
                subscribeConfig.audio_track_label = publisherInfo.audio_track_label;

                //判断是否包含大小流,得到流索引位置
                int largeIndex = AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraLarge.getValue();
                // Track label arrays are indexed by the video source type's value; an empty label
                // at an index means that track is absent.
                boolean haslarge = !TextUtils.isEmpty(publisherInfo.video_track_labels[largeIndex]);
                int smallIndex = AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraSmall.getValue();
                boolean hasSmall = !TextUtils.isEmpty(publisherInfo.video_track_labels[smallIndex]);
                boolean preferCameraMaster = config.preferCameraMaster;

                // Example: with both large and small labels and preferCameraMaster true, the small
                // label is blanked so only the large track is requested; with only a small label,
                // nothing is blanked and the small track is requested.
                if (haslarge && preferCameraMaster) {
                    //拉大流
                    subscribeConfig.video_track_labels[smallIndex] = "";
                }

                // The reverse choice when preferCameraMaster is false: the large label is blanked
                // if a small track exists.
                if (hasSmall && !preferCameraMaster) {
                    //拉小流
                    subscribeConfig.video_track_labels[largeIndex] = "";
                }

                // Subscribes by user id; the result arrives through onSubscribeResult.
                mSophonEngineInstance.subscribe(publisherInfo.user_id, subscribeConfig);
            }
        }
    }

    /**
     * Only 0 counts as success; 268435461 is reported as failed with RemotePushStreamStop
     * attached.
     */
    private void notifyUnSubscribeResult(int result, String pullUrl) {
        if (mOutRtsCallback != null) {
            AliLiveResult liveResult = new AliLiveResult();
            liveResult.statusCode = result == 0 ? AliLiveResultStatusType.AliLiveResultStatusTypeSuccess : AliLiveResultStatusType.AliLiveResultStatusTypeFailed;

            if (result == 268435461) {
                liveResult.error = AliLiveError.RemotePushStreamStop;
            }

            mOutRtsCallback.onUnSubscribeResult(liveResult, pullUrl);
        }
    }

    /**
     * Finds the pull URL whose publisher call id equals subscribeId, stopping at the first match
     * and leaving pullUrl null when none matches.
     */
    private void notifySubscribeResult(int result, String subscribeId, AliSubscribeConfig subscribeConfig) {
        Set<String> keys = mRemoteSubscribeConfigs.keySet();
        String pullUrl = null;

        for (String key : keys) {
            RemoteSubscribeConfig _config = mRemoteSubscribeConfigs.get(key);
            PublisherInfo publisherInfo = _config.publisherInfo;

            if (publisherInfo != null && publisherInfo.call_id != null && publisherInfo.call_id.equals(subscribeId)) {
                pullUrl = key;
                break;
            }
        }

        // On success a new PublisherInfo built from the result config is stored as a remote
        // participant tagged with the pull URL, which renderRemoteStreamWithView later uses to
        // find it.
        if (result == 0) {
            PublisherInfo publisherInfo = new PublisherInfo();
            publisherInfo.call_id = subscribeId;
            publisherInfo.audio_track_label = subscribeConfig.audio_track_label;
            publisherInfo.video_track_labels = subscribeConfig.video_track_labels;
            publisherInfo.stream_label = subscribeConfig.stream_label;
            publisherInfo.pull_url = pullUrl;
            RemoteParticipantCtrl.RemoteParticipantInfo _user = new RemoteParticipantCtrl.RemoteParticipantInfo(publisherInfo);
            mRemoteParticipantCtrl.addRemoteParticipantInfo(_user);
        }

        if (mOutRtsCallback != null) {
            AliLiveResult liveResult = new AliLiveResult();
            liveResult.statusCode = result == 0 ? AliLiveResultStatusType.AliLiveResultStatusTypeSuccess : AliLiveResultStatusType.AliLiveResultStatusTypeFailed;

            // Status is Failed for every nonzero result; 16909063 also attaches
            // RemotePushStreamStop.
            if (result == 16909063) {
                liveResult.error = AliLiveError.RemotePushStreamStop;
            }

            mOutRtsCallback.onSubscribeResult(liveResult, pullUrl);
        }
    }

    /**
     * @detail 加入频道
     */
    private void joinChannel() {
        // The auth fields are fixed and the same on every call; after joining, the channel profile
        // is set to RTMP live, and subscribeStream later switches it for artc pulls.
        AuthInfo authInfo = new AuthInfo();
        authInfo.channel = "cdn_room";
        authInfo.user_id = "cdn_userid";
        authInfo.appid = "cdn_app";
        authInfo.nonce = "cdn_nonce";
        authInfo.timestamp = 12345;
        authInfo.token = "cdn_token";
        authInfo.gslb = new String[]{"cdn_gslb"};

        // State becomes channelJoining before the call so the join result listener can move it to
        // joined or idle; with a null engine the state stays as it was.
        if (mSophonEngineInstance != null) {
            mLiveContext.mChannelState = LiveContext.ChannelState.channelJoining;
            int ret = mSophonEngineInstance.joinChannel(authInfo, "cdn");
            mSophonEngineInstance.SetChannelProfile(ALI_RTC_INTERFACE.AliRTCSDK_Channel_Profile.AliRTCSDK_RTMP_Live);

            AlivcLog.d(TAG, "joinChannel ret = " + ret);
        }
    }

    /**
     * @return void
     * @detail 设置推流参数，开启线程去请求
     */
    private void setClientConfig() {
        // The request runs on a new thread so the constructor does not wait for it; an empty or
        // null response leaves the engine's config unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String conf = mGetClientConfigRequest.requestConfig();

                if (TextUtils.isEmpty(conf)) {
                    return;
                }

                if (mSophonEngineInstance != null) {
                    mSophonEngineInstance.setAvConf(conf);
                }
            }
        }).start();
    }

    /**
     * onTop is applied with setZOrderMediaOverlay, which places the view's surface above other
     * media surfaces in the same window.
     */
    @Override
    public AliLiveRenderView createRenderView(boolean onTop) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        AliLiveRenderView renderView = new AliLiveRenderView(mContext);
        // 设置视频渲染布局是否置顶
        renderView.setZOrderMediaOverlay(onTop);

        return renderView;
    }

    /**
     * In audio-only mode returns AudioOnlyMode after reporting the action. Otherwise starts the
     * preview, then hooks either the app's pre-processing observers or built-in beauty.
     */
    @Override
    public AliLiveError startPreview(AliLiveRenderView renderView) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "startPreview", null);

        if (mLiveContext.mLiveConfig.audioOnly) {
            return AliLiveError.AudioOnlyMode;
        }

        if (mPreviewCtrl != null) {
            AliLiveError error = mPreviewCtrl.startPreview(renderView);
            if (videoPreProcessEnable) {
                mSophonEngineInstance.RegisterTexturePreObserver("", mTextureObserver);
                mSophonEngineInstance.RegisterPreprocessVideoObserver(mDetectObserver);
            } else {
                // Re-applies the beauty manager's current mode so beauty follows the newly started
                // preview.
                getBeautyManager().enable(getBeautyManager().getEnableType());
            }

            if (error == null && mOutStatusCallback != null) {
                mOutStatusCallback.onPreviewStarted(AliLiveEngineImpl.this);
            }

            // Camera-on records whether the preview started without error.
            mLiveContext.mCameraOn = error == null;
            logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " end");
            return error;
        }

        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " end");
        // Reached only when mPreviewCtrl is null; no error is returned.
        return null;
    }

    /**
     * Render and mirror changes go to PreviewCtrl; audio-only mode rejects them.
     */
    @Override
    public AliLiveError setPreviewMode(AliLiveRenderMode renderMode, AliLiveRenderMirrorMode mirrorMode) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return AliLiveError.AudioOnlyMode;
        }

        if (mPreviewCtrl != null) {
            return mPreviewCtrl.setPreviewMode(renderMode, mirrorMode);
        }

        return null;
    }

    /**
     * Unlike startPreview, the audio-only check comes before the stopPreview event is reported, so
     * audio-only calls send no event.
     */
    @Override
    public AliLiveError stopPreview() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return AliLiveError.AudioOnlyMode;
        }

        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "stopPreview", null);

        if (mPreviewCtrl != null) {
            AliLiveError error = mPreviewCtrl.stopPreview();
            // Observers registered by startPreview are removed with the same empty extra string.
            if (videoPreProcessEnable) {
                mSophonEngineInstance.UnRegisterTexturePreObserver("");
                mSophonEngineInstance.UnRegisterPreprocessVideoObserver();
            }

            if (error == null && mOutStatusCallback != null) {
                mOutStatusCallback.onPreviewStopped(AliLiveEngineImpl.this);
            }

            mLiveContext.mCameraOn = error == null;
            logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " end");
            return error;
        }

        return null;
    }

    /**
     * Maps the four orientation modes to engine rotations: portrait 0, landscape left 90,
     * landscape right 270, auto adaptive. Any other value keeps the 0 default, and the method
     * returns 0 even without an engine.
     */
    @Override
    public int setDeviceOrientationMode(AliLiveOrientationMode orientationMode) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mSophonEngineInstance != null) {
            Ali_RTC_Device_Orientation_Mode rtcOrientationMode = Ali_RTC_Device_Orientation_Mode.Ali_RTC_Device_Orientation_0;

            switch (orientationMode) {
                case AliLiveOrientationModePortrait:
                    rtcOrientationMode = Ali_RTC_Device_Orientation_Mode.Ali_RTC_Device_Orientation_0;
                    break;
                case AliLiveOrientationModeLandscapeLeft:
                    rtcOrientationMode = Ali_RTC_Device_Orientation_Mode.Ali_RTC_Device_Orientation_90;
                    break;
                case AliLiveOrientationModeLandscapeRight:
                    rtcOrientationMode = Ali_RTC_Device_Orientation_Mode.Ali_RTC_Device_Orientation_270;
                    break;
                case AliLiveOrientationModeAuto:
                    rtcOrientationMode = Ali_RTC_Device_Orientation_Mode.Ali_RTC_Device_Orientation_Adaptive;
                    break;
                default:
                    break;
            }

            mSophonEngineInstance.setDeviceOrientationMode(rtcOrientationMode);
        }

        return 0;
    }

    /**
     * Replaces the outgoing video with the configured pauseImage; does nothing without a
     * pauseImage or while already paused.
     */
    @Override
    public void  pausePush(){
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        Bitmap pauseImage = mLiveContext.mLiveConfig.pauseImage;
        if(pauseImage == null){
            return;
        }

        if(isPausePush == true){
            return;
        }

        isPausePush = true;
        // The current beauty mode is saved before beauty is turned off, so resumePush can restore
        // it.
        beautyEnableType = getBeautyManager().getEnableType();
        getBeautyManager().enable(AliLiveBeautyManager.EnableType.Off);

        if (mSophonEngineInstance != null) {
            int pauseWidth = pauseImage.getWidth();
            int pauseHeight = pauseImage.getHeight();

            // The buffer is sized by getByteCount so copyPixelsToBuffer fills it exactly; the raw
            // pixels go to the engine with the bitmap's width and height.
            ByteBuffer data = ByteBuffer.allocate(pauseImage.getByteCount());
            pauseImage.copyPixelsToBuffer(data);
            byte[] pauseByte = data.array();

            // The image is set before pausePushImage so the engine has it when pausing starts.
            mSophonEngineInstance.setPauseImage(pauseByte,pauseWidth,pauseHeight);
            mSophonEngineInstance.pausePushImage();
        }
    }

    /**
     * Resumes the engine only if a pause is active, then restores any saved beauty mode; without a
     * pause, neither changes.
     */
    @Override
    public void resumePush(){
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if(isPausePush == true){
            if (mSophonEngineInstance != null) {
                mSophonEngineInstance.pauseResume();
            }
        }

        isPausePush = false;

        if (beautyEnableType != null) {
            getBeautyManager().enable(beautyEnableType);
            beautyEnableType = null;
        }
    }

    /**
     * Returns -1 only without an engine. While not publishing it returns 0 and changes nothing,
     * and the mute request is not kept for a later push.
     */
    @Override
    public int setMute(boolean mute) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, mute ? "mute" : "unmute", null);
        // 静音机制
        if (mSophonEngineInstance == null) {
            return -1;
        }

        if (isPublishing()) {
            mSophonEngineInstance.enableLocalAudio(!mute);
        }

        return 0;
    }

    @Override
    public AliLiveError startPush(String publishUrl) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mSophonEngineInstance == null) {
            return new AliLiveError(AliLiveError.AliLiveSdkErrorCodeInvalidState, "sophon engine is null");
        }

        // The URL is stored and the action reported before validation, so even a rejected URL
        // produces the startPush event.
        setPublishUrl(publishUrl);
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "startPush", null);
        // 上报事件
        mLiveEventReporter.refreshPushId();

        // An empty or null URL returns PublishUrlIsEmpty, with the stored URL left as given.
        if (TextUtils.isEmpty(publishUrl)) {
            return AliLiveError.PublishUrlIsEmpty;
        } else if (publishUrl.toLowerCase().startsWith("rtmp://")) {
            mRtmpPusherCtrl = new RTMPPusherCtrl(this, mSophonEngineInstance, onLiveRTMPPushDataCallback);
            streamType = 0;
            // Publishing state is set before the pusher starts; the success or failure callbacks
            // later move it to published or idle.
            mLiveContext.mPublishState = LiveContext.PublishState.publishing;
            mRtmpPusherCtrl.publishRTMP(publishUrl, mLiveContext.mLiveConfig);
            logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " end");
            return null;
        } else if (publishUrl.toLowerCase().startsWith("artc://")) {
            mRtsPusherCtrl = new RTSPusherCtrl(this, mSophonEngineInstance);
            streamType = 1;
            mLiveContext.mPublishState = LiveContext.PublishState.publishing;

            // An empty accountId returns AccountIdIsEmpty before publishRTS runs.
            if (mLiveContext.mLiveConfig.accountId.isEmpty()) {
                return AliLiveError.AccountIdIsEmpty;
            }

            mRtsPusherCtrl.publishRTS(publishUrl, mLiveContext.mLiveConfig);
            logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " end");
            return null;
        } else {
            // Unsupported schemes clear the stored URL and reset state to idle.
            AlivcLog.e(TAG, "not support url : " + publishUrl);
            mLiveContext.mPublishState = LiveContext.PublishState.idle;
            setPublishUrl(null);
            return AliLiveError.ProtocolNotSupport;
        }
    }

    /**
     * Returns the URL last stored by startPush; the report helpers use it as the url field.
     */
    @Override
    public String getPublishUrl() {
        return mLiveContext.mPublishUrl;
    }

    private void setPublishUrl(String publishUrl) {
        mLiveContext.mPublishUrl = publishUrl;
    }

    /**
     * Returns config.copy() of the live config rather than the live object itself.
     */
    @Override
    public AliLiveConfig getAliLiveConfig() {
        return mLiveContext.mLiveConfig.copy();
    }

    @Override
    public boolean isCameraOn() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        return mLiveContext.mCameraOn;
    }

    @Override
    public boolean isAudioOnly() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        return mLiveContext.mLiveConfig.audioOnly;
    }

    /**
     * Returns null in every case; the stop outcome arrives through onLivePushStopped or the
     * failure paths.
     */
    @Override
    public AliLiveError stopPush() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "stopPush", null);
        stopPushInner();
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__() + " end");
        return null;
    }

    /**
     * Stops whichever pusher exists, RTS checked first, and drops the reference so a later
     * startPush builds a new one. State becomes publishStopping, and idle comes from the
     * stop-success callback. Returns true only when there is no engine.
     */
    private boolean stopPushInner() {
        if (mSophonEngineInstance == null) {
            return true;
        }

        if (mRtsPusherCtrl != null) {
            mLiveContext.mPublishState = LiveContext.PublishState.publishStopping;
            mRtsPusherCtrl.stopPublish();
            mRtsPusherCtrl = null;
        } else if (mRtmpPusherCtrl != null) {
            mLiveContext.mPublishState = LiveContext.PublishState.publishStopping;
            mRtmpPusherCtrl.stopPublish();
            mRtmpPusherCtrl = null;
        }
        return false;
    }

    /**
     * Both publishing (started but not yet confirmed) and published count, so setMute acts during
     * the start window too.
     */
    @Override
    public boolean isPublishing() {
        return mLiveContext.mPublishState == LiveContext.PublishState.publishing || mLiveContext.mPublishState == LiveContext.PublishState.published;
    }

    /**
     * Records a subscription for pullUrl preferring the large camera track, then asks the engine
     * to treat the URL as a remote publisher; the actual subscribe happens when onRemoteNewPublish
     * announces it.
     */
    @Override
    public AliLiveError subscribeStream(String pullUrl) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        Map<String, String> mp = new HashMap<String, String>();
        mp.put("url", pullUrl);
        // The random subid goes with the action event only; it is not stored or passed to the
        // engine.
        mp.put("subid", UUID.randomUUID().toString() );
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "subscribe", mp);
        if (TextUtils.isEmpty(pullUrl)) {
            return AliLiveError.SubscribeUrlIsEmpty;
        } else {
            // Repeating a subscribe for the same URL reuses the stored config and keeps any
            // publisher info already matched.
            RemoteSubscribeConfig config = mRemoteSubscribeConfigs.get(pullUrl);

            if (config == null) {
                RemoteSubscribeConfig _config = new RemoteSubscribeConfig();
                _config.url = pullUrl;
                _config.preferCameraMaster = true;  //订阅大流
                mRemoteSubscribeConfigs.put(pullUrl, _config);
            } else {
                config.preferCameraMaster = true;
            }

            if (pullUrl.toLowerCase().startsWith("artc://")) {
                streamType = 1;
                if (mSophonEngineInstance != null) {
                    // Switches the channel profile to communication for pulling; joinChannel had
                    // set RTMP live.
                    mSophonEngineInstance.SetChannelProfile(ALI_RTC_INTERFACE.AliRTCSDK_Channel_Profile.AliRTCSDK_Communication);
                    mSophonEngineInstance.notifyRemotePublishExternal(pullUrl);
                } else {
                    return AliLiveError.SubscribeFail;
                }

            } else {
                return AliLiveError.ProtocolNotSupport;
            }
        }

        return null;
    }

    /**
     * Only asks the engine to treat the URL as gone; the stored config is removed later in
     * onUnsubscribeResult, matched by call id. An empty URL returns an error, and a null engine
     * still returns null.
     */
    @Override
    public AliLiveError unSubscribeStream(String pullUrl) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        Map<String, String> mp = new HashMap<String, String>();
        mp.put("url", pullUrl);
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "unsubscribe", mp);

        if (TextUtils.isEmpty(pullUrl)) {
            return AliLiveError.UnsubscribeUrlIsEmpty;
        }

        if (mSophonEngineInstance != null) {
            mSophonEngineInstance.notifyRemoteLeaveExternal(pullUrl);
        }

        return null;
    }

    /**
     * Defaults to auto render mode and front-only mirroring.
     */
    @Override
    public int renderRemoteStreamWithView(AliLiveRenderView renderView, String pullUrl) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        return renderRemoteStreamWithView(renderView, pullUrl, AliLiveRenderMode.AliLiveRenderModeAuto, AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront);
    }

    /**
     * Looks up the participant by pull URL, which exists only after a successful subscribe result;
     * returns -1 before that.
     */
    @Override
    public int renderRemoteStreamWithView(AliLiveRenderView renderView, String pullUrl, AliLiveRenderMode renderMode, AliLiveRenderMirrorMode mirrorMode) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        RemoteParticipantCtrl.RemoteParticipantInfo _user = mRemoteParticipantCtrl.findByUrl(pullUrl);

        if (_user == null) {
            return -1;
        }

        String uid = _user.getCallId();
        AliRTCSdk_VideSource_Type videoSourceType = AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraLarge;
        mRemoteParticipantCtrl.setRenderView(uid, renderView);
        // Any existing large-camera view for this uid is removed first, so a repeat call replaces
        // the view and a null view just unbinds it.
        mDisplayWindowCtrl.removeRemote(uid, videoSourceType);

        if (renderView != null) {
            mDisplayWindowCtrl.addRemote(uid, mRemoteParticipantCtrl.getRenderView(uid, videoSourceType.getValue()), videoSourceType);
            // Remote audio is enabled only when a view is bound.
            mSophonEngineInstance.enableRemoteAudio(uid, true);
        }

        return 0;
    }

    /**
     * The event records the camera side before the switch; afterwards the position is re-read from
     * the engine into the config and the preview refreshed.
     */
    @Override
    public AliLiveError switchCamera() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return AliLiveError.AudioOnlyMode;
        }

        Map<String, String> mp = new HashMap<String, String>();
        mp.put("isFrontCamera", getCurrentCameraPosition() == AliLiveCameraPosition.AliLiveCameraPositionFront ? "true" : "false");
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "switchCamera", mp);

        if (mSophonEngineInstance == null) {
            return AliLiveError.EngineNotReady;
        } else {
            mSophonEngineInstance.switchCramer();
            mLiveContext.mLiveConfig.cameraPosition = getCurrentCameraPosition();
            mPreviewCtrl.updatePreview();
            return null;
        }
    }

    /**
     * Returns -1 without an engine, else 0, after reporting the action in both cases.
     */
    @Override
    public int enableSpeakerphone(boolean useSpeaker) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        mLiveEventReporter.sendEvent(LiveEventReporter.Topic.action, "switchSpeakerphone", null);

        if (mSophonEngineInstance == null) {
            return -1;
        }

        mSophonEngineInstance.selectSpeakePhone(useSpeaker);
        return 0;
    }

    /**
     * Reads the system AudioManager rather than the engine, so it reflects the device's
     * speakerphone state whatever set it.
     */
    @Override
    public boolean isEnableSpeakerphone() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            return audioManager.isSpeakerphoneOn();
        }

        return false;
    }

    /**
     * The engine's result is passed through; -1 without an engine.
     */
    @Override
    public int setRecordingVolume(int volume) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        return mSophonEngineInstance != null ? mSophonEngineInstance.setRecordingVolume(volume) : -1;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        return mSophonEngineInstance != null ? mSophonEngineInstance.setPlayoutVolume(volume) : -1;
    }

    /**
     * Zoom and flash are saved into the live config even without an engine, and 0 is returned then
     * too; audio-only returns -1 without saving.
     */
    @Override
    public int setCameraZoom(float zoom, boolean flash) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return -1;
        }

        mLiveContext.mLiveConfig.zoom = zoom;
        mLiveContext.mLiveConfig.flash = flash;

        if (mSophonEngineInstance != null) {
            mSophonEngineInstance.setCameraZoom(zoom);
            mSophonEngineInstance.setFlash(flash);
        }

        return 0;
    }

    /**
     * Audio-only mode and a null engine both answer false.
     */
    @Override
    public boolean isCameraFocusPointSupported() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return false;
        }

        if (mSophonEngineInstance != null) {
            return mSophonEngineInstance.isCameraSupportFocusPoint();
        }

        return false;
    }

    @Override
    public boolean isCameraExposurePointSupported() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return false;
        }

        if (mSophonEngineInstance != null) {
            return mSophonEngineInstance.isCameraSupportExposurePoint();
        }

        return false;
    }

    /**
     * point must be non-null; its x and y go to the engine as given. Returns -1 in audio-only mode
     * or without an engine.
     */
    @Override
    public int setCameraFocusPoint(AliLivePoint point) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        // 纯音频对象处理，不支持
        if (mLiveContext.mLiveConfig.audioOnly) {
            return -1;
        }

        if (mSophonEngineInstance != null) {
            return mSophonEngineInstance.setCameraFocusPoint(point.x, point.y);
        }

        return -1;
    }

    @Override
    public int setCameraExposurePoint(AliLivePoint point) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return -1;
        }

        if (mSophonEngineInstance != null) {
            return mSophonEngineInstance.setCameraExposurePoint(point.x, point.y);
        }
        return -1;
    }

    /**
     * Audio-only answers Front; with an engine the live capture type is converted; otherwise the
     * config's stored position, which switchCamera updates, is returned.
     */
    @Override
    public AliLiveCameraPosition getCurrentCameraPosition() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mLiveContext.mLiveConfig.audioOnly) {
            return AliLiveCameraPosition.AliLiveCameraPositionFront;
        }

        if (mSophonEngineInstance != null) {
            return LiveRtcConvertor.convertCaptureType(mSophonEngineInstance.getCaptureType());
        }

        return mLiveContext.mLiveConfig.cameraPosition;
    }

    /**
     * Each setter replaces the previous callback; passing null stops forwarding of that kind.
     */
    @Override
    public void setStatsCallback(AliLiveCallback.StatsCallback callback) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        // 设置监听
        mOutLiveStatsCallback = callback;
    }

    @Override
    public void setRtsCallback(AliLiveCallback.RtsCallback callback) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        mOutRtsCallback = callback;
    }

    @Override
    public void setStatusCallback(AliLiveCallback.StatusCallback callback) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        mOutStatusCallback = callback;
    }

    @Override
    public void setNetworkCallback(AliLiveCallback.NetworkCallback callback) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        mOutNetworkCallback = callback;
    }

    /**
     * Order: stop network watching, leave the channel unless idle, stop any push, destroy beauty,
     * destroy the engine and null it, then call destory on the reporter and stop on the config
     * request. Methods that check for a null engine return their null-engine result afterwards.
     */
    @Override
    public void destroy() {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        mNetWatchDog.stopWatch();

        // Leaving is requested only when the channel is not idle; the state becomes channelLeaving
        // and the leave listener sets idle on success.
        if (mSophonEngineInstance != null && mLiveContext.mChannelState != LiveContext.ChannelState.idle) {
            mLiveContext.mChannelState = LiveContext.ChannelState.channelLeaving;
            mSophonEngineInstance.leaveChannel();
        }

        // Runs while the engine still exists so the pusher stop reaches it; once the engine is
        // nulled, stopPushInner returns early.
        stopPushInner();

        mBeautyManger.destroy();

        if (mSophonEngineInstance != null) {
            mSophonEngineInstance.destory();
        }

        // Set to null even when already null, so later calls see no engine.
        mSophonEngineInstance = null;

        mLiveEventReporter.destory();

        mGetClientConfigRequest.stop();

    }

    /**
     * Returns 0 without an engine, unlike the audio methods below that return -1.
     */
    @Override
    public int setLogDirPath(String logDirPath) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());
        if (mSophonEngineInstance != null) {
            return mSophonEngineInstance.setLogDirPath(logDirPath);
        }
        return 0;
    }

    /**
     * The level is converted by LiveRtcConvertor and ignored without an engine.
     */
    @Override
    public void setLogLevel(AliLiveLogLevel logLevel) {
        logd(TAG, TAG + "_" + MircoUtil.__FUNCTION__());

        if (mSophonEngineInstance != null) {
            mSophonEngineInstance.changeLogLevel(LiveRtcConvertor.convertLogLevel(logLevel));
        }
    }

    @Override
    public AliLiveBeautyManager getBeautyManager() {
        return mBeautyManger;
    }

    /**
     * This and the background music methods below return -1 without an engine, else the engine's
     * result, logging the call and its result.
     */
    @Override
    public int enableEarBack(boolean enable) {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]enableEarBack:enable:" + enable);
            result = mSophonEngineInstance.EnableEarBack(enable);
            AlivcLog.i(TAG, "[API][End][Result]enableEarBack:" + result);
        }
        return result;
    }

    @Override
    public int setEarBackVolume(int volume) {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]setEarBackVolume:volume:" + volume);
            result = mSophonEngineInstance.SetEarBackVolume(volume);
            AlivcLog.i(TAG, "[API][End][Result]setEarBackVolume:" + result);
        }
        return result;
    }

    /**
     * needPublish is inverted for the engine's second argument; looping passes -1 as the last
     * argument and a single play passes 1.
     */
    @Override
    public int playBGM(String filePath, boolean needPublish, boolean loopback) {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]playBGM:path:" + filePath + "&&publish:" + needPublish + "&&loop:" + loopback);
            result = mSophonEngineInstance.startAudioAccompany(filePath, !needPublish, false, loopback ? -1 : 1);
            AlivcLog.i(TAG, "[API][End][Result]playBGM:" + result);
        }
        return result;
    }

    @Override
    public int stopBGM() {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]stopBGM");
            result = mSophonEngineInstance.stopAudioAccompany();
            AlivcLog.i(TAG, "[API][End][Result]stopBGM:" + result);
        }
        return result;
    }

    @Override
    public int pauseBGM() {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]pauseBGM");
            result = mSophonEngineInstance.PauseAudioMixing();
            AlivcLog.i(TAG, "[API][End][Result]pauseBGM:" + result);
        }
        return result;
    }

    @Override
    public int resumeBGM() {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]resumeBGM");
            result = mSophonEngineInstance.ResumeAudioMixing();
            AlivcLog.i(TAG, "[API][End][Result]resumeBGM:" + result);
        }
        return result;
    }

    @Override
    public int setBGMVolume(int volume) {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]setBGMVolume:volume:" + volume);
            result = mSophonEngineInstance.setAudioAccompanyVolume(volume);
            AlivcLog.i(TAG, "[API][End][Result]setBGMVolume:" + result);
        }
        return result;
    }

    /**
     * The engine's long duration is narrowed to int, so a value above Integer.MAX_VALUE would
     * wrap; the current-position getter below does the same.
     */
    @Override
    public int getBGMDuration() {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]getBGMDuration");
            long duration = mSophonEngineInstance.GetAudioAccompanyDuration();
            AlivcLog.i(TAG, "[API][End][Result]getBGMDuration:" + duration);
            result = (int) duration;
        }
        return result;
    }

    @Override
    public int getBGMCurrentPosition() {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]getBGMCurrentPosition");
            long position = mSophonEngineInstance.GetAudioAccompanyCurrentPosition();
            AlivcLog.i(TAG, "[API][End][Result]getBGMCurrentPosition:" + position);
            result = (int) position;
        }
        return result;
    }

    @Override
    public int setBGMPosition(int position) {
        int result = -1;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]setBGMPosition");
            result = mSophonEngineInstance.SetAudioAccompanyPosition(position);
            AlivcLog.i(TAG, "[API][End][Result]setBGMPosition:" + result);
        }
        return result;
    }

    /**
     * Returns 0 without an engine, unlike the background music methods, which return -1; reverb
     * and voice changer below do the same.
     */
    @Override
    public int setPicthValue(float value) {
        int result = 0;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]setPicthValue:value:" + value);
            result = mSophonEngineInstance.setAudioEffectPitchValue(value);
            AlivcLog.i(TAG, "[API][End][Result]setPicthValue:" + result);
        }
        return result;
    }

    @Override
    public int setReverbMode(AliLiveReverbMode mode) {
        int result = 0;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]setReverbMode:mode:" + mode);
            // The mode's getValue is used as an index into the engine enum's values(); a value
            // outside that array throws ArrayIndexOutOfBoundsException, and the voice changer
            // below works the same way.
            result = mSophonEngineInstance.setAudioEffectReverbMode(ALI_RTC_INTERFACE.AliRTCSDK_AudioEffect_Reverb_Mode.values()[mode.getValue()]);
            AlivcLog.i(TAG, "[API][End][Result]setReverbMode:" + result);
        }
        return result;
    }

    @Override
    public int setVoiceChangerMode(AliLiveVoiceChangerMode mode) {
        int result = 0;
        if (mSophonEngineInstance != null) {
            AlivcLog.i(TAG, "[API]setVoiceChangerMode:mode:" + mode);
            result = mSophonEngineInstance.setAudioEffectVoiceChangerMode(ALI_RTC_INTERFACE.AliRTCSDK_AudioEffect_Voice_Changer_Mode.values()[mode.getValue()]);
            AlivcLog.i(TAG, "[API][End][Result]setVoiceChangerMode:" + result);
        }
        return result;
    }

    /**
     * Swapped under the lock, so an observer callback in progress finishes with the old delegate
     * and the next one uses the new one; it has effect only if pre-processing was enabled at
     * construction.
     */
    @Override
    public void setVidePreProcessDelegate(AliLiveCallback.AliLiveVideoPreProcessCallback delegate) {
        synchronized (lock) {
            mPreProcessCallback = delegate;
        }
    }

    /**
     * @return void
     * @detail 错误消息回调通知
     */
    private void notifyErrorCallback(int reason, String message) {
        // Maps engine error codes to SDK error codes; the message passes through unchanged.
        int errorCode = AliLiveError.AliLiveSdkErrorCodeInner;

        switch (reason) {
            case android.R.style.TextAppearance_Material_SearchResult_Subtitle:
                errorCode = AliLiveError.AliLiveSdkErrorCodeInvalidState;
                break;
            //camera
            case 17039620:
                errorCode = AliLiveError.AliLiveSdkErrorCodeCameraOpenFail;
                break;
            case 17039622:
                errorCode = AliLiveError.AliLiveSdkErrorCodeCameraInterrupt;
                break;
            //麦克风及扬声器
            case 17040388:
                errorCode = AliLiveError.AliLiveSdkErrorCodeMicOpenFail;
                break;
            case 17040389:
                errorCode = AliLiveError.AliLiveSdkErrorCodeSpeakerOpenFail;
                break;
            case 17040390:
                errorCode = AliLiveError.AliLiveSdkErrorCodeMicInterrupt;
                break;
            case 17040391:
                errorCode = AliLiveError.AliLiveSdkErrorCodeSpeakerInterrupt;
                break;
            case 17040392:
                errorCode = AliLiveError.AliLiveSdkErrorCodeMicAuthFail;
                break;
            case 17040393:
                errorCode = AliLiveError.AliLiveSdkErrorCodeMicNotAvailable;
                break;
            case 17040400:
                errorCode = AliLiveError.AliLiveSdkErrorCodeSpeakerNotAvailable;
                break;
            //rtmp
            case 805439745:
                errorCode = AliLiveError.AliLiveSdkErrorCodeInvalidState;
                break;
            case 805439746:
                errorCode = AliLiveError.AliLiveSdkErrorCodeRtmpPushSetUpUrlError;
                break;
            case 805439747:
                errorCode = AliLiveError.AliLiveSdkErrorCodeRtmpPushConnectError;
                break;
            case 805439748:
                errorCode = AliLiveError.AliLiveSdkErrorCodeRtmpPushStreamError;
                break;
            case 805439749:
                errorCode = AliLiveError.AliLiveSdkErrorCodePushInvalidAddress;
                break;
            case 805439751:
                errorCode = AliLiveError.AliLiveSdkErrorCodeRtmpPushDataTimeout;
                break;
            // Unlisted reasons keep the AliLiveSdkErrorCodeInner default.
            default: {

            }
        }

        // Without a status callback the mapped error is discarded.
        if (mOutStatusCallback != null) {
            AliLiveError error = new AliLiveError(errorCode, message);
            mOutStatusCallback.onLiveSdkError(this, error);
        }
    }

    /**
     * Each debug line is prefixed with "[Local-", the SDK version and "] " before the text.
     */
    private static void logd(String tag, String text) {
        AlivcLog.d(tag, "[Local-"  + AliLiveEngine.getSdkVersion() + "] " + text);
    }
}
