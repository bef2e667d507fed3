/*
 * Adapts the RTC engine's single SophonEventListener callback object into five narrower listener
 * interfaces, one each for channel, publish, subscribe, stats and info events. getEventListener
 * exposes the adapter. Most of its callbacks write a debug log and then, if the matching listener
 * field is non-null, pass the arguments on, sometimes under a different method name. The listener
 * fields are read again on every callback, so a setter called late still takes effect on the next
 * event, and an empty slot makes those events log-only. Several callbacks are only logged. The
 * fetch callbacks answer the engine with fixed values or with OS info built from the stored
 * Context.
 */
package com.alivc.live.core;

import android.content.Context;

import com.alivc.live.utils.MircoUtil;
import com.alivc.live.utils.OsConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliAudioPlayingStatusConfig;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCLocalVideoStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCRemoteAudioStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCRemoteVideoStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRTCSDK_Client_Role;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliRtcStats;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliSubscribeConfig;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.AliTransportInfo;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.LiveReportType;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.TransportStatus;
import org.webrtc.alirtcInterface.ALI_RTC_INTERFACE.TransportType;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;
import org.webrtc.alirtcInterface.AliUnPublisherInfo;
import org.webrtc.alirtcInterface.PublisherInfo;
import org.webrtc.alirtcInterface.SophonEventListener;
import org.webrtc.utils.AlivcLog;

/**
 * Each instance owns one adapter, created together with the instance, so getEventListener returns
 * the same object on every call.
 */
public class ListenerCtrl {

    /**
     * Channel lifecycle events. Join and leave results come from the engine callbacks of the same
     * names, the two remote methods come from the participant join and leave notifies, and
     * onKickedFromChannel comes from onBye.
     */
    public interface OnChannelStatusListener {
        /**
         * 加入频道结果
         */
        public void onJoinChannelResult(int result);

        public void onLeaveChannelResult(int result);

        /**
         * size is the engine's own count, passed alongside the array rather than derived from
         * infos.length.
         */
        public void onRemoteNewJoinChannel(AliParticipantInfo[] infos, int size);

        public void onRemoteNewLeaveChannel(AliParticipantInfo[] infos, int size);

        public void onUplinkChannelMessage(int result, String messageType, String message);

        /**
         * reason is the code the engine passed to onBye, forwarded unchanged.
         */
        public void onKickedFromChannel(int reason);

        public void onChannelReleaseNotify();
    }

    /**
     * Publish events: this client's publish, unpublish and republish results keyed by publish id,
     * plus the remote publish and unpublish notifies about other participants.
     */
    public interface OnPublishStatusListener {
        /**
         * 发布结果
         *
         * @param result
         * @param publishID
         */
        public void onPublishResult(int result, String publishID);

        public void onUnpublishResult(int result, String publishID);

        public void onRepublishResult(int result, String publishID);

        public void onRemoteNewPublish(PublisherInfo[] infos, int size);

        public void onRemoteNewUnpublish(AliUnPublisherInfo[] infos, int size);
    }

    /**
     * Subscribe events. onSubscribeResult and onResubscribeResult are fed by the engine's
     * onSubscribeResult2 and onResubscribeResult2, and both carry reqconfig and curconfig as
     * received.
     */
    public interface OnSubscribeStatusListener {
        /**
         * 订阅结果
         *
         * @param result
         * @param publisherID
         * @param reqconfig
         * @param curconfig
         */
        public void onSubscribeResult(int result, String publisherID, AliSubscribeConfig reqconfig, AliSubscribeConfig curconfig);

        public void onUnsubscribeResult(int result, String publisherID);

        public void onResubscribeResult(int result, String publisherID, AliSubscribeConfig reqconfig, AliSubscribeConfig curconfig);

        public void onRemoteNewSubscribe(AliSubscriberInfo[] infos, int size);

        /**
         * Takes AliParticipantInfo rather than AliSubscriberInfo, matching the engine's
         * onParticipantUnsubscribeNotify signature.
         */
        public void onRemoteNewUnsubscribe(AliParticipantInfo[] infos, int size);
    }

    /**
     * Statistics callbacks, each forwarded with the engine's stats object unchanged.
     */
    public interface OnStatsListener {
        /**
         * 统计信息回调
         *
         * @param aliRtcStats
         */
        public void onAliRtcStats(AliRtcStats aliRtcStats);

        public void onAliRtcLocalVideoStats(AliRTCLocalVideoStats aliRTCLocalVideoStats);

        public void onAliRtcRemoteVideoStats(AliRTCRemoteVideoStats aliRTCRemoteVideoStats);

        public void onAliRtcRemoteAudioStats(AliRTCRemoteAudioStats aliRTCRemoteAudioStats);
    }

    /**
     * Miscellaneous events. onFirstVideoFrameDraw is fed by the engine's onWindowRenderReady, and
     * onEventReport by onLiveStatusReport.
     */
    public interface OnInfoListener {
        public void onFirstVideoFrameDraw(String uid, int streamLabel);

        public void onFirstPacketReceived(String uid, String audioTrackId, String videoTrackId, int streamLabel);

        public void onAudioFocusChanged(int focusChange);

        /**
         * status receives the engine's errorCode argument.
         */
        public void onAudioPlayingStateChanged(AliAudioPlayingStatusConfig config, int status);

        /**
         * eventId receives the engine's status argument, and status receives its extraInfo map.
         */
        public void onEventReport(LiveReportType reportType, int eventId, Map<String, String> status);

        public void onWarning(int errorCode, String message);

        public void onError(int errorCode, String message);
    }

    /**
     * Tag for every log line in this class; getSimpleName yields ListenerCtrl.
     */
    private static final String TAG = ListenerCtrl.class.getSimpleName();

    /**
     * Used only by onCollectPlatformProfile, which passes it to OsConstants.getOsInfo; a null
     * Context given to the constructor reaches that call as null.
     */
    private Context mContext = null;

    /**
     * The five slots start null and are checked on every callback. Each setter replaces the
     * previous listener, so only one listener per group is held, and passing null detaches it.
     */
    private OnChannelStatusListener mOnChannelStatusListener = null;
    private OnPublishStatusListener mOnPublishStatusListener = null;
    private OnSubscribeStatusListener mOnSubscribeStatusListener = null;
    private OnInfoListener mOnInfoListener = null;
    private OnStatsListener mOnStatsListener = null;

    public ListenerCtrl(Context context) {
        mContext = context;
    }

    /**
     * The setters may run before or after this object is handed out; any event that arrives while
     * the matching slot is null is only logged.
     */
    public SophonEventListener getEventListener() {
        return mSophonEventListener;
    }

    public void setOnChannelStatusListener(OnChannelStatusListener listener) {
        mOnChannelStatusListener = listener;
    }

    public void setOnPublishStatusListener(OnPublishStatusListener listener) {
        mOnPublishStatusListener = listener;
    }

    public void setOnSubscribeStatusListener(OnSubscribeStatusListener listener) {
        mOnSubscribeStatusListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnStatsListener(OnStatsListener listener) {
        mOnStatsListener = listener;
    }

    /**
     * The adapter the engine calls back into. Forwarding callbacks guard every listener call with
     * a null check; the others only log or return fixed answers.
     */
    private SophonEventListener mSophonEventListener = new SophonEventListener() {
        @Override
        public void onJoinChannelResult(int result) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " result = " + result);
            // The only callback that also calls its superclass implementation, and it does so
            // before forwarding to the listener.
            super.onJoinChannelResult(result);
            if (mOnChannelStatusListener != null) {
                mOnChannelStatusListener.onJoinChannelResult(result);
            }
        }

        @Override
        public void onPublishResult(int result, String publishId) {
            // publishId is logged under the label callId.
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " result = " + result + " , callId = " + publishId);
            if (mOnPublishStatusListener != null) {
                mOnPublishStatusListener.onPublishResult(result, publishId);
            }
        }

        @Override
        public void onGslbResult(int i) {
            // Index 0 of a fresh Throwable's stack trace is the current method, so index 1 names
            // the method that invoked this callback; only that name is logged, not the argument.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onLeaveChannelResult(int result) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " result = " + result);
            if (mOnChannelStatusListener != null) {
                mOnChannelStatusListener.onLeaveChannelResult(result);
            }
        }

        @Override
        public void onRepublishResult(int result, String publishId) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " result = " + result + " , callId = " + publishId);
            if (mOnPublishStatusListener != null) {
                mOnPublishStatusListener.onRepublishResult(result, publishId);
            }
        }

        @Override
        public void onUnpublishResult(int result, String publishId) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " result = " + result + " , callId = " + publishId);
            if (mOnPublishStatusListener != null) {
                mOnPublishStatusListener.onUnpublishResult(result, publishId);
            }
        }

        @Override
        public void onUnsubscribeResult(int result, String publisherID) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " ，" + " result: " + result + " callID: " + publisherID);
            if (mOnSubscribeStatusListener != null) {
                mOnSubscribeStatusListener.onUnsubscribeResult(result, publisherID);
            }
        }

        @Override
        public void onParticipantJoinNotify(AliParticipantInfo participantInfos[],
                                            int participantCount) {
            // participantCount is logged as feedCount, and the array and count go to
            // onRemoteNewJoinChannel unchanged.
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " , feedCount  = " + participantCount);
            if (mOnChannelStatusListener != null) {
                mOnChannelStatusListener.onRemoteNewJoinChannel(participantInfos, participantCount);
            }
        }

        @Override
        public void onParticipantLeaveNotify(AliParticipantInfo participantInfos[],
                                             int participantCount) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " , feedCount  = " + participantCount);
            if (mOnChannelStatusListener != null) {
                mOnChannelStatusListener.onRemoteNewLeaveChannel(participantInfos, participantCount);
            }
        }

        @Override
        public void onParticipantPublishNotify(PublisherInfo publisherInfos[], int publisherCount) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " , publisherCount = " + publisherCount);
            if (mOnPublishStatusListener != null) {
                mOnPublishStatusListener.onRemoteNewPublish(publisherInfos, publisherCount);
            }
        }

        @Override
        public void onParticipantUnpublishNotify(AliUnPublisherInfo unPublisherInfos[],
                                                 int publisherCount) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " , publisherCount = " + publisherCount);
            if (mOnPublishStatusListener != null) {
                mOnPublishStatusListener.onRemoteNewUnpublish(unPublisherInfos, publisherCount);
            }
        }

        @Override
        public void onParticipantSubscribeNotify(AliSubscriberInfo subscribers[],
                                                 int feedCount) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " , feedCount = " + feedCount);
            if (mOnSubscribeStatusListener != null) {
                mOnSubscribeStatusListener.onRemoteNewSubscribe(subscribers, feedCount);
            }
        }

        @Override
        public void onParticipantUnsubscribeNotify(AliParticipantInfo participantInfos[],
                                                   int participantCount) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " , feedCount = " + participantCount);
            if (mOnSubscribeStatusListener != null) {
                mOnSubscribeStatusListener.onRemoteNewUnsubscribe(participantInfos, participantCount);
            }
        }

        @Override
        public void onParticipantStatusNotify(AliStatusInfo statusInfos[],
                                              int statusCount) {
            // Participant status updates are logged by name only and reach no listener.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onAliRtcStats(AliRtcStats aliRtcStats) {
            // The stats object's string form is appended directly after the method name, with no
            // separator.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName() + aliRtcStats);
            if (mOnStatsListener != null) {
                mOnStatsListener.onAliRtcStats(aliRtcStats);
            }
        }

        @Override
        public void onAliRtcLocalVideoStats(AliRTCLocalVideoStats aliRTCLocalVideoStats) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName() + aliRTCLocalVideoStats);
            if (mOnStatsListener != null) {
                mOnStatsListener.onAliRtcLocalVideoStats(aliRTCLocalVideoStats);
            }
        }

        @Override
        public void onAliRtcRemoteVideoStats(AliRTCRemoteVideoStats remoteVideoStats) {
            // Unlike the two stats callbacks above, remote stats are not included in the log line.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (mOnStatsListener != null) {
                mOnStatsListener.onAliRtcRemoteVideoStats(remoteVideoStats);
            }
        }

        @Override
        public void onAliRtcRemoteAudioStats(AliRTCRemoteAudioStats remoteAudioStats) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (mOnStatsListener != null) {
                mOnStatsListener.onAliRtcRemoteAudioStats(remoteAudioStats);
            }
        }

        @Override
        public void onSubscribeResult2(int result, String publisherID, AliSubscribeConfig reqconfig, AliSubscribeConfig curconfig) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " ，" + " result: " + result + " callID: " + publisherID + "reqConfig: " + reqconfig + "curConfig: " + curconfig);
            if (mOnSubscribeStatusListener != null) {
                // The engine's suffixed variants carry both configs and are delivered under the
                // listener's plain method names.
                mOnSubscribeStatusListener.onSubscribeResult(result, publisherID, reqconfig, curconfig);
            }
        }

        @Override
        public void onResubscribeResult2(int result, String publisherID, AliSubscribeConfig reqconfig, AliSubscribeConfig curconfig) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " ，" + " result: " + result + " callID: " + publisherID + "reqConfig: " + reqconfig + "curConfig: " + curconfig);
            if (mOnSubscribeStatusListener != null) {
                mOnSubscribeStatusListener.onResubscribeResult(result, publisherID, reqconfig, curconfig);
            }
        }

        @Override
        public void onChannelReleaseNotify() {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__());
            if (mOnChannelStatusListener != null) {
                mOnChannelStatusListener.onChannelReleaseNotify();
            }
        }

        @Override
        public void onConnectionChange(int status) {
            // Connection changes are logged by name only; status and subStatus are neither
            // recorded nor forwarded.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onConnectionStatusChange(int status, int subStatus) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onCollectStats(String s, HashMap hashMap) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onWarning(int warningCode, String errorDescription) {
            // Only the method name is logged; the code and description go to the listener alone.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (mOnInfoListener != null) {
                mOnInfoListener.onWarning(warningCode, errorDescription);
            }
        }

        @Override
        public void onError(int errorCode, String errorDescription) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (mOnInfoListener != null) {
                mOnInfoListener.onError(errorCode, errorDescription);
            }
        }

        @Override
        public void onTransportStatusChange(String s, TransportType transportType, TransportStatus transportStatus) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onNetworkQualityChange(ArrayList<AliTransportInfo> arrayList) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onLogMessage(String s) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onMessage(String s, String s1, String s2) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onBye(int reason) {
            // The engine's onBye reaches the channel listener as onKickedFromChannel, with the
            // reason unchanged.
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " , code = " + reason);
            if (mOnChannelStatusListener != null) {
                mOnChannelStatusListener.onKickedFromChannel(reason);
            }
        }

        @Override
        public void onNetworkQualityProbeTest(TransportStatus transportStatus) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onAudioPlayingStateChanged(AliAudioPlayingStatusConfig audioPlayingStatusConfig, int errorCode) {
            // The only forwarding callback that writes no log line; errorCode becomes the
            // listener's status argument.
            if (mOnInfoListener != null) {
                mOnInfoListener.onAudioPlayingStateChanged(audioPlayingStatusConfig, errorCode);
            }
        }

        @Override
        public void onUplinkChannelMessage(int result, String msgType, String msg) {
            // Logs the full message body along with its type and result.
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " result = " + result + " , contentType = " + msgType + " , content = " + msg);
            if (mOnChannelStatusListener != null) {
                mOnChannelStatusListener.onUplinkChannelMessage(result, msgType, msg);
            }
        }

        @Override
        public String onCollectPlatformProfile() {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            // Answers the engine's platform-profile request with OsConstants.getOsInfo for the
            // Context given at construction.
            return OsConstants.getOsInfo(mContext);
        }

        @Override
        public String onFetchPerformanceInfo() {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            // No performance info is supplied, and the engine receives null;
            // onFetchAudioDeviceInfo below does the same.
            return null;
        }

        @Override
        public boolean onFetchAudioPermissionInfo() {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            // Returns true unconditionally; onFetchFileWritePermissionInfo does the same for file
            // writes.
            return true;
        }

        @Override
        public String onFetchAudioDeviceInfo() {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            return null;
        }

        @Override
        public int onFetchDeviceOrientation() {
            // Always answers 0 and, unlike its neighbours, writes no log.
            return 0;
        }

        @Override
        public void onWindowRenderReady(String uid, int streamLabel) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (mOnInfoListener != null) {
                // A window becoming ready to render is reported to the listener as the first video
                // frame drawn, with uid and streamLabel passed through.
                mOnInfoListener.onFirstVideoFrameDraw(uid, streamLabel);
            }
        }

        @Override
        public void onUpdateRoleNotify(AliRTCSDK_Client_Role oldRole, AliRTCSDK_Client_Role newRole) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onFirstFramereceived(String s, String s1, String s2, int i) {
            // First frame received and first packet sent are logged only; of this group, only
            // onFirstPacketReceived below is forwarded.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onFirstPacketSent(String s, String s1, String s2, int i) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onFirstPacketReceived(String s, String s1, String s2, int i) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            if (mOnInfoListener != null) {
                // Arguments pass in order, so s, s1, s2 and i fill the listener's uid,
                // audioTrackId, videoTrackId and streamLabel.
                mOnInfoListener.onFirstPacketReceived(s, s1, s2, i);

            }
        }

        @Override
        public void onMediaRecordEvent(int i, String s) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onLiveStreamingTrackAdded(String s, String s1, String s2) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void OnLiveStreamingSignalingResult(int i) {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public boolean onFetchFileWritePermissionInfo() {
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
            return true;
        }

        @Override
        public void onMediaExtensionMsgReceived(String s, byte[] bytes) {
            // The extension message bytes are neither logged nor forwarded; only the method name
            // is recorded.
            AlivcLog.d(TAG, new Throwable().getStackTrace()[1].getMethodName());
        }

        @Override
        public void onLiveStatusReport(LiveReportType reportType, int status, Map<String, String> extraInfo) {
            // The log labels follow the listener's parameters: status is printed as eventId and
            // extraInfo as status.
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " reportType = " + reportType + " eventId = " + status + " , status = " + extraInfo);
            if (mOnInfoListener != null) {
                mOnInfoListener.onEventReport(reportType, status, extraInfo);
            }
        }

        @Override
        public void onAudioFocusChanged(int focusChange) {
            AlivcLog.d(TAG, MircoUtil.__FUNCTION__() + " focusChange = " + focusChange);
            if (mOnInfoListener != null) {
                // focusChange passes through as received.
                mOnInfoListener.onAudioFocusChanged(focusChange);
            }
        }
    };
}
