/*
 * Pushes a stream over RTMP through the engine. publishRTMP sets the RTMP live channel profile,
 * initializes the RTMP publisher from the converted config, and starts publishing with a track
 * layout built from the live config. Every engine event is logged, copied into an
 * AliLivePusherCallbackData and handed to the caller's callback. stopPublish stops the publish and
 * then uninitializes, the reverse of the setup order.
 */
package com.alivc.live.core;

import com.alivc.live.AliLiveConfig;
import com.alivc.live.bean.AliLivePusherCallbackData;
import com.alivc.live.utils.LiveRtcConvertor;
import com.alivc.live.utils.MircoUtil;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliPublishConfig;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCSDK_Channel_Profile;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCSdk_VideSource_Type;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.OnRtmpPusherDataCallback;
import org.webrtc.alirtcInterface.AliPusherCallbackData;
import org.webrtc.alirtcInterface.AliRtmpConfig;
import org.webrtc.alirtcInterface.SophonEngine;
import org.webrtc.utils.AlivcLog;

public class RTMPPusherCtrl {

    private static final String TAG = "RTMPPusherCtrl";

    private AliLiveEngineImpl mAliLiveEngine = null;
    private SophonEngine mSophonEngine = null;

    /**
     * The constants name RTMP push states and errors, for comparison with the eventID given to
     * onDataCallback.
     */
    public interface OnLiveRTMPPushDataCallback {
        // common mirco
        int ALILIVE_RTMP_INVALID_STATE = 805439745;
        // for error
        int ALILIVE_RTMP_CONNECT_ERROR = 805439747;
        int ALILIVE_RTMP_SETUPURL_ERROR = 805439746;
        int ALILIVE_RTMP_CONNECT_STREAM_ERROR = 805439748;
        int ALILIVE_RTMP_INVALID_URL = 805439749;
        int ALILIVE_RTMP_RECONNECT_FAIL = 805439750;
        int ALILIVE_RTMP_SEND_DATA_TIMEOUT = 805439751;
        int ALILIVE_RTMP_OOM = 805374209;
        int ALILIVE_RTMP_NETWORK_POOR = -268236541;
        int ALILIVE_RTMP_NETWORK_RECOVERY = -268236540;
        int ALILIVE_RTMP_CONNECTION_LOST = -268236534;
        int ALILIVE_RTMP_DROP_FRAME = -268236537;
        int ALILIVE_RTMP_SENDED_FIRST_AV = -268236536;
        int ALILIVE_RTMP_SENDED_SEI = -268236535;
        int ALILIVE_RTMP_RECONNECT_START = -268236539;
        int ALILIVE_RTMP_RECONNECT_SUCCESS = -268236538;
        int ALILIVE_RTMP_PUSH_STARTED = -268236543;
        int ALILIVE_RTMP_PUSH_STOPED = -268236542;

        /**
         * eventID is passed on unchanged from the engine; data holds the engine's param1 to
         * param6.
         */
        void onDataCallback(int event_id, AliLivePusherCallbackData data);
    }

    /**
     * May be null; in that case engine events are only logged.
     */
    private OnLiveRTMPPushDataCallback mOnLiveRTMPPushDataCallback = null;

    public RTMPPusherCtrl(AliLiveEngineImpl aliLiveEngine,
                          SophonEngine sophonEngine,
                          OnLiveRTMPPushDataCallback onLiveRTMPPushDataCallback) {
        this.mAliLiveEngine = aliLiveEngine;
        this.mSophonEngine = sophonEngine;
        this.mOnLiveRTMPPushDataCallback = onLiveRTMPPushDataCallback;
        // Both engine references must be non-null when the object is built.
        MircoUtil.ASSERT(mAliLiveEngine != null);
        MircoUtil.ASSERT(mSophonEngine != null);
    }

    /**
     * The channel profile and RTMP init must come before startRtmpPublish. The start call's return
     * value is only logged; this method returns nothing.
     */
    public void publishRTMP(String url, AliLiveConfig config) {
        AliPublishConfig publishConfig = getRtmpPublishConfig(config);
        mSophonEngine.SetChannelProfile(AliRTCSDK_Channel_Profile.AliRTCSDK_RTMP_Live);
        AliRtmpConfig aliRtmpConfig = LiveRtcConvertor.convertLiveRtmpConfig(config, config.rtmpConfig);
        mSophonEngine.initRtmpPublishWithConfig(aliRtmpConfig);
        // Converts each engine event so the caller receives the live-layer bean and not the
        // engine's AliPusherCallbackData.
        int ret = mSophonEngine.startRtmpPublish(url, publishConfig, new OnRtmpPusherDataCallback() {
            @Override
            public void onDataCallback(int eventID, AliPusherCallbackData extraData) {
                AlivcLog.d(TAG, "OnRtmpPusherDataCallback  event id  = " + eventID + " , data =  " + extraData);
                if(mOnLiveRTMPPushDataCallback != null) {
                    AliLivePusherCallbackData livePusherCallBackData = new AliLivePusherCallbackData();
                    livePusherCallBackData.param1 = extraData.param1;
                    livePusherCallBackData.param2 = extraData.param2;
                    livePusherCallBackData.param3 = extraData.param3;
                    livePusherCallBackData.param4 = extraData.param4;
                    livePusherCallBackData.param5 = extraData.param5;
                    livePusherCallBackData.param6 = extraData.param6;
                    mOnLiveRTMPPushDataCallback.onDataCallback(eventID, livePusherCallBackData);
                }
            }
        });

        AlivcLog.d(TAG, "startRtmpPublish ret = " + ret);
    }

    /**
     * Sets both the large and the small camera tracks to !audioOnly, turns screen share and super
     * off, and always enables audio. Example: with audioOnly false, the large and small slots get
     * the push profile id and all other slots stay 0; with audioOnly true, every track is false
     * and every profile entry is 0.
     */
    private AliPublishConfig getRtmpPublishConfig(AliLiveConfig config) {
        AliPublishConfig rtmpPublishConfig = new AliPublishConfig();
        // The array length comes from MAX's getValue(), but indices come from ordinal(), so every
        // ordinal used here has to be smaller than that value.
        boolean[] video_tracks = new boolean[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_MAX.getValue()];
        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraLarge.ordinal()] = !config.audioOnly;

        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraSmall.ordinal()] = !config.audioOnly;
        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_ScreenShare.ordinal()] = false;
        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraSuper.ordinal()] = false;
        rtmpPublishConfig.audio_track = true;
        rtmpPublishConfig.video_tracks = video_tracks;
        rtmpPublishConfig.swapWidthAndHeight = false;

        int[] videoTrackProfileArray = new int[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_MAX.getValue()];
        // Only enabled tracks get a profile id; disabled slots keep the default 0.
        for (int index = 0; index < video_tracks.length ; index++) {
            if(video_tracks[index]) {
                videoTrackProfileArray[index] = LiveRtcConvertor.convertPushProfileToId(config.videoPushProfile);
            }
        }

        rtmpPublishConfig.video_track_profile = videoTrackProfileArray;
        return rtmpPublishConfig;

    }

    /**
     * Stops first, then uninitializes, reversing the init and start order in publishRTMP.
     */
    public void stopPublish() {
        mSophonEngine.stopRtmpPublish();
        mSophonEngine.unInitRtmpPublish();
    }

}
