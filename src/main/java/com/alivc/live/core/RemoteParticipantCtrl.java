/*
 * Keeps a list of remote publishers and the render view bound to each. Lookups by call id, stream
 * label or pull URL scan the list in insertion order and return the first match. add does not
 * check for duplicates, so a later entry with the same key is never found.
 */
package com.alivc.live.core;

import android.text.TextUtils;

import com.alivc.live.AliLiveRenderView;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.alirtcInterface.PublisherInfo;

public class RemoteParticipantCtrl {
    /**
     * Pairs one PublisherInfo with its camera and screen views; publisherInfo may be null.
     */
    public static class RemoteParticipantInfo {
        public PublisherInfo publisherInfo = null;
        public AliLiveRenderView cameraSurfaceView = null;
        public AliLiveRenderView screenSurfaceView  = null;

        public RemoteParticipantInfo(PublisherInfo info) {
            this.publisherInfo = info;
        }

        /**
         * Returns null when there is no publisherInfo, so callers can compare against it without a
         * null check.
         */
        public String getCallId() {
            if(publisherInfo != null) {
                return publisherInfo.call_id;
            } else {
                return null;
            }
        }

        /**
         * sourceType has no effect: this always returns the camera view, never screenSurfaceView.
         */
        public AliLiveRenderView getRenderView(int sourceType) {
            return cameraSurfaceView;
        }
    }
    private List<RemoteParticipantInfo> mRemoteParticipantInfoList = new ArrayList<>();

    /**
     * Null is dropped; anything else is appended, including duplicates.
     */
    public void addRemoteParticipantInfo(RemoteParticipantInfo info) {
        if(info == null) {
            return;
        }
        mRemoteParticipantInfoList.add(info);
    }

    /**
     * callId must be non-null because equals is called on it. Only the first matching entry is
     * updated, and an unknown id changes nothing.
     */
    public void setRenderView(String callId, AliLiveRenderView AliLiveRenderView) {
        for(RemoteParticipantInfo remoteParticipantInfo : mRemoteParticipantInfoList) {
            if(callId.equals(remoteParticipantInfo.getCallId())) {
                remoteParticipantInfo.cameraSurfaceView = AliLiveRenderView;
                break;
            }
        }
    }

    /**
     * A null or empty callId returns null; otherwise returns the camera view of the first entry
     * with that call id.
     */
    public AliLiveRenderView getRenderView(String callId, int sourceType) {
        if(TextUtils.isEmpty(callId)) {
            return null;
        }

        for(RemoteParticipantInfo remoteParticipantInfo : mRemoteParticipantInfoList) {
            if( (callId.equals(remoteParticipantInfo.getCallId()))) {
                return remoteParticipantInfo.getRenderView(sourceType);
            }
        }
        return null;
    }

    /**
     * Returns the call_id of each entry in list order, and needs publisherInfo to be non-null for
     * every entry.
     */
    public List<String> getAllPublisherUrl() {
        List<String> result = new ArrayList<>();
        for(RemoteParticipantInfo remoteParticipantInfo : mRemoteParticipantInfoList) {
            result.add(remoteParticipantInfo.publisherInfo.call_id);
        }
        return result;
    }

    /**
     * Compares as stored.equals(argument), so a null argument matches nothing and null is
     * returned.
     */
    public RemoteParticipantInfo findByCallId(String callId) {
        for(RemoteParticipantInfo remoteParticipantInfo : mRemoteParticipantInfoList) {
            if(remoteParticipantInfo.publisherInfo.call_id.equals(callId)) {
                return remoteParticipantInfo;
            }
        }
        return null;
    }

    /**
     * Same first-match scan as findByCallId, but compares on stream_label.
     */
    public RemoteParticipantInfo findByStreamLabel(String streamLabel) {
        for(RemoteParticipantInfo remoteParticipantInfo : mRemoteParticipantInfoList) {
            if(remoteParticipantInfo.publisherInfo.stream_label.equals(streamLabel)) {
                return remoteParticipantInfo;
            }
        }
        return null;
    }

    /**
     * Same first-match scan, but compares on pull_url.
     */
    public RemoteParticipantInfo findByUrl(String pullUrl) {
        for(RemoteParticipantInfo remoteParticipantInfo : mRemoteParticipantInfoList) {
            if(remoteParticipantInfo.publisherInfo.pull_url.equals(pullUrl)) {
                return remoteParticipantInfo;
            }
        }
        return null;
    }
}
