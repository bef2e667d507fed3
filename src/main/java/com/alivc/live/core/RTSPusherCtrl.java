/*
 * Publishes over RTS through the engine. It sets the communication channel profile and then calls
 * publish with a config that carries the target URL, the track layout and the frame rate. Only the
 * large camera track can carry video. stopPublish just unpublishes.
 */
package com.alivc.live.core;

import com.alivc.live.AliLiveConfig;
import com.alivc.live.utils.LiveRtcConvertor;
import com.alivc.live.utils.MircoUtil;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliPublishConfig;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCSDK_Channel_Profile;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCSdk_VideSource_Type;
import org.webrtc.alirtcInterface.SophonEngine;
import org.webrtc.utils.AlivcLog;

public class RTSPusherCtrl {

    private AliLiveEngineImpl mAliLiveEngine = null;
    private SophonEngine mSophonEngine = null;
    private static final String TAG = "RTSPusherCtrl";

    public RTSPusherCtrl(AliLiveEngineImpl aliLiveRTCEngine, SophonEngine sophonEngine) {
        this.mAliLiveEngine = aliLiveRTCEngine;
        this.mSophonEngine = sophonEngine;
        MircoUtil.ASSERT(mAliLiveEngine != null);
        MircoUtil.ASSERT(mSophonEngine != null);
    }

    /**
     * The channel profile must be set before publish; publish's result is not checked.
     */
    public void publishRTS(String url, AliLiveConfig config) {
        AlivcLog.i(TAG, "[Inner]publishRTS");
        AliPublishConfig publishConfig = getRTSPublishConfig(url, config);
        mSophonEngine.SetChannelProfile(AliRTCSDK_Channel_Profile.AliRTCSDK_Communication);
        mSophonEngine.publish(publishConfig);
        AlivcLog.i(TAG, "[Inner][End]publishRTS");
    }

    /**
     * Unlike the RTMP layout, only the large camera track follows !audioOnly, and audio is always
     * on. Example: with audioOnly false, only the large slot gets the profile id; with audioOnly
     * true, no video track is enabled.
     */
    private AliPublishConfig getRTSPublishConfig(String url, AliLiveConfig config) {
        AliPublishConfig rtsPublishConfig = new AliPublishConfig();
        boolean[] video_tracks = new boolean[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_MAX.getValue()];
        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraLarge.ordinal()] = !config.audioOnly;
        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraSmall.ordinal()] = false;
        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_ScreenShare.ordinal()] = false;
        video_tracks[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_CameraSuper.ordinal()] = false;
        rtsPublishConfig.audio_track = true;
        rtsPublishConfig.video_tracks = video_tracks;
        rtsPublishConfig.swapWidthAndHeight = false;

        int[] videoTrackProfileArray = new int[AliRTCSdk_VideSource_Type.AliRTCSDK_VideoSource_Type_MAX.getValue()];
        for (int index = 0; index < video_tracks.length ; index++) {
            if(video_tracks[index]) {
                videoTrackProfileArray[index] = LiveRtcConvertor.convertPushProfileToId(config.videoPushProfile);
            }
        }
        // Every fps slot gets videoFPS, whether or not its track is enabled; the slot count comes
        // from the length of AliPublishConfig's own fps array.
        for (int i = 0; i < rtsPublishConfig.fps.length; i++) {
            rtsPublishConfig.fps[i] = config.videoFPS;
        }
        rtsPublishConfig.video_track_profile = videoTrackProfileArray;
        rtsPublishConfig.publishUrl = url;
        return rtsPublishConfig;

    }

    /**
     * Undoes publishRTS with a single unpublish call, since publishRTS does no separate init.
     */
    public void stopPublish() {
        mSophonEngine.unpublish();
    }

}
